/*
 * Single-argument function whose behaviour kind chooses. Kind 0 turns an error into the value -1
 * for a session manager. Every other kind builds a request configuration from the stored Context
 * and the incoming string.
 */
package analytics.session;

import android.content.Context;

import com.lorrafen.unity.LorrafenZendeskHelper;

import iu.l_2;
import logging.Logger;
import vs.f_2;

public final class FunctionAdapter
implements f_2 {

    public final Object owner;
    public final int kind;

	public FunctionAdapter(Object obj, int n) {
        this.kind = n;
		this.owner = obj;
	}

	@Override
	public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                SessionManager sessionManager = (SessionManager)this.owner;
                Throwable throwable = (Throwable)object;
                l_2.f(sessionManager, "this$0");
                l_2.f(throwable, "e");
                Logger logger = sessionManager.logger;
                throwable.getMessage();
                logger.getClass();
                // The error's message is read, but the result is -1 for every error.
                return -1;
            }
            default: {
                Context context = (Context)this.owner;
		        String string = (String)object;
                return LorrafenZendeskHelper.buildRequestConfiguration(context, string);
            }
        }
	}
}
