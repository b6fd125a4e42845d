/*
 * Implements SqlProgram's bind and close calls against one of two targets chosen by kind. With
 * kind 1, which the constructor sets, each call is forwarded to the wrapped SQLiteProgram. With
 * kind 0, bindings are recorded in a List held in target, indexed by position. target is mutable
 * and typed Object, so its runtime type must match kind or every call fails with a
 * ClassCastException.
 */
package app.callbacks;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class BindableStatement implements sqlitedb.SqlProgram {
  public final int kind;
  public Object target;

  public BindableStatement(SQLiteProgram target) {
    this.kind = 1;
    this.target = target;
  }

  // Positions are 1-based; the list is padded with nulls up to the position.
  public final void setBinding(int position, Object value) {
    // Example: position 3 on an empty list gives index 2. The loop adds nulls at 0, 1 and 2, then
    // set replaces index 2 with the value. A position of 0 or below gives a negative index and
    // fails in List.set.
    int index = position - 1;
    if (index >= ((List<Object>) this.target).size()) {
      for (int i = ((List<Object>) this.target).size(); i <= index; i++) {
        ((List<Object>) this.target).add(null);
      }
    }
    ((List<Object>) this.target).set(index, value);
  }

  @Override
  public final void close() {
    // Kind 0 holds only a list, so close does nothing. Any other kind closes the SQLiteProgram.
    switch (this.kind) {
      case 0:
        break;

      default:
        ((SQLiteProgram) this.target).close();
    }
  }

  @Override
  public final void bindString(int position, String str) {
    switch (this.kind) {
      case 0:
        setBinding(position, str);
        break;

      default:
        ((SQLiteProgram) this.target).bindString(position, str);
    }
  }

  @Override
  public final void bindLong(int position, long value) {
    switch (this.kind) {
      case 0:
        // The long is boxed to a Long before it is stored in the list.
        setBinding(position, value);
        break;

      default:
        ((SQLiteProgram) this.target).bindLong(position, value);
    }
  }

  @Override
  public final void bindBlob(int position, byte[] value) {
    switch (this.kind) {
      case 0:
        setBinding(position, value);
        break;

      default:
        ((SQLiteProgram) this.target).bindBlob(position, value);
    }
  }

  @Override
  public final void bindDouble(double value, int position) {
    switch (this.kind) {
      case 0:
        setBinding(position, value);
        break;

      default:
        ((SQLiteProgram) this.target).bindDouble(position, value);
    }
  }

  @Override
  public final void bindNull(int position) {
    switch (this.kind) {
      case 0:
        setBinding(position, null);
        break;

      default:
        ((SQLiteProgram) this.target).bindNull(position);
    }
  }
}
