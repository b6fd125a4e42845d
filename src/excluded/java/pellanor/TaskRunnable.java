/*
 * Kind 0 chains a new CrashHandler in front of the current default handler. Kind 1 builds a
 * stream: it starts from starter.readiness, follows it with starter.updates, and maps, logs,
 * switches through StartSwitcher, logs and maps again, and hands each result to ResultHandler. All
 * stages are wrapped in adapters and subscribed once. The other kind sets the manager active
 * before fetching config.
 */
package pellanor;

import app.config.ConfigModule;
import consumeradapters.ConsumerAdapter;
import lanvitec.LanviTecManager;
import app.abtest.FunctionAdapter;
import app.functions2.LambdaConsumer;
import runtime.Intrinsics;
import rxchain.AndThenStream;
import rxcompletion.PeekCompletion;
import rxcompletion.ValueCompletion;
import rxfunctions.Action;
import rxsingle.PendingValue;
import rxstreams.ChainedStream;
import rxstreams.EventStream;
import rxstreams.MappedStream;
import rxstreams.PeekStream;
import rxsupport.FunctionDefaults;
import sessionstart.ResultHandler;
import sessionstart.ResultLogger;
import sessionstart.ResultMapper;
import ets.sessions.SessionStarter;
import sessionstart.StartAction;
import sessionstart.StartLogger;
import sessionstart.StartMapper;
import sessionstart.StartSwitcher;

/**
 * Action whose body depends on kind. 0 installs a crash handler for a CrashMonitor, 1 starts the
 * session pipeline of a SessionStarter, and any other kind activates a LanviTecManager.
 */
public final class TaskRunnable implements Action {
  /**
   * Fixed at construction; every run of the same instance takes the same branch.
   */
  public final int kind;
  public final Object owner;

  public TaskRunnable(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          final CrashMonitor monitor = (CrashMonitor) this.owner;
          Intrinsics.f(monitor, "this$0");
          // The current default is captured before it is replaced so that CrashHandler can pass
          // crashes on to it. If none was set, it is null, and CrashHandler exits the process
          // instead. Running kind 0 twice wraps the first CrashHandler in a second one, so each
          // crash is recorded twice.
          Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(monitor, defaultHandler));
          return;
        }
      case 1:
        {
          final SessionStarter starter = (SessionStarter) this.owner;
          Intrinsics.f(starter, "this$0");
          // The pipeline begins with the readiness PendingValue, wrapped as a ValueCompletion.
          PendingValue pendingValue = starter.readiness.await();
          pendingValue.getClass();
          ValueCompletion valueCompletion = new ValueCompletion<>(pendingValue);
          StartAction startAction = new StartAction(0);
          FunctionDefaults.NoOpConsumer noOpConsumer = FunctionDefaults.NO_OP_CONSUMER;
          // PeekCompletion gets the no-op consumer for both consumer slots and StartAction(0) as
          // its action.
          PeekCompletion peekCompletion = new PeekCompletion(valueCompletion, noOpConsumer, noOpConsumer, startAction);
          EventStream next = starter.updates.stream();
          // The explicit null check fails with "next is null" before any later stage is created.
          if (next == null) {
            throw new NullPointerException("next is null");
          }
          // The updates stream is attached after the readiness stage, so everything below is built
          // on that combined stream.
          AndThenStream andThenStream = new AndThenStream<>(peekCompletion, next);
          StartMapper startMapper = StartMapper.INSTANCE;
          FunctionAdapter startMapperAdapter = new FunctionAdapter(startMapper, 6);
          MappedStream mappedStream = new MappedStream<>(andThenStream, startMapperAdapter);
          StartLogger startLogger = StartLogger.INSTANCE;
          ConsumerAdapter startLoggerAdapter = new ConsumerAdapter(startLogger, 11);
          FunctionDefaults.NoOpAction noOpAction = FunctionDefaults.NO_OP_ACTION;
          // Log stages use PeekStream with no-op consumer and action for the other two slots, so
          // they observe items without changing them.
          PeekStream loggedStream = new PeekStream<>(mappedStream, startLoggerAdapter, noOpConsumer, noOpAction);
          StartSwitcher startSwitcher = new StartSwitcher(starter);
          com.adjust.sdk.c_2 switcherAdapter = new com.adjust.sdk.c_2(startSwitcher, 3);
          // StartSwitcher holds the starter, so the switching stage can reach its state.
          ChainedStream chainedStream = new ChainedStream<>(loggedStream, switcherAdapter);
          ResultLogger resultLogger = ResultLogger.INSTANCE;
          com.adjust.sdk.b_2 resultLoggerAdapter = new com.adjust.sdk.b_2(resultLogger, 12);
          PeekStream loggedResults = new PeekStream<>(chainedStream, resultLoggerAdapter, noOpConsumer, noOpAction);
          ResultMapper resultMapper = ResultMapper.INSTANCE;
          com.adjust.sdk.c_2 resultMapperAdapter = new com.adjust.sdk.c_2(resultMapper, 5);
          MappedStream mappedResults = new MappedStream<>(loggedResults, resultMapperAdapter);
          // ResultHandler also holds the starter, and it receives each mapped result last, after
          // ResultLogger and ResultMapper.
          ResultHandler resultHandler = new ResultHandler(starter);
          LambdaConsumer resultConsumer = new LambdaConsumer(resultHandler, 13);
          // Each run of kind 1 builds and subscribes a new pipeline, so running it twice starts
          // two independent chains.
          new PeekStream<>(mappedResults, resultConsumer, noOpConsumer, noOpAction).subscribe();
          return;
        }
      default:
        {
          final LanviTecManager manager = (LanviTecManager) this.owner;
          LanviTecManager.Companion2 companion = LanviTecManager.companion;
          Intrinsics.f(manager, "this$0");
          ConfigModule.INSTANCE.getClass();
          // isActive is set to true before fetchConfig(false) runs, so that call already sees the
          // manager as active.
          manager.isActive = true;
          manager.fetchConfig(false);
          return;
        }
    }
  }
}
