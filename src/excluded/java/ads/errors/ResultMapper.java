/*
 * Turns an incoming value into a result for one of three owners, picked by type and cast from
 * target. For type 0 a banner load failure becomes a BannerError. For type 1 a failure is answered
 * with the consent manager's current region. For any other type the incoming value is set aside,
 * and the adapter's purposes are rebuilt and wrapped in a ResultHolder.
 */
package ads.errors;

import app.banner.BannerResult;

import consent.ConsentManager;

import data.DataSource;
import data.ResultHolder;

import iu.l_2;

import java.util.concurrent.TimeoutException;

import purposes.PurposeListAdapter;

public final class ResultMapper implements vs.f_2 {
    // Selects the mapping: 0 = banner load error, 1 = consent region, other = purpose data.
    public final int type;
    public final Object target;

    public ResultMapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.type) {
            case 0:
                {
                    BannerLoader loader = (BannerLoader) this.target;
                    Throwable e = (Throwable) o;
                    l_2.f(loader, "this$0");
                    l_2.f(e, "it");
                    BannerResult.BannerError error;
                    // A timeout is reported with the fixed code "tmax" instead of its message; any
                    // other throwable uses its message, with null turned into "" so the error text
                    // is never null.
                    if (e instanceof TimeoutException) {
                        error = new BannerResult.BannerError("tmax", null);
                    } else {
                        loader.getTag();
                        String message;
                        error = new BannerResult.BannerError((message = e.getMessage()) == null ? "" : message, null);
                    }
                    return error;
                }
            case 1:
                {
                    ConsentManager manager = (ConsentManager) this.target;
                    Throwable e = (Throwable) o;
                    l_2.f(manager, "this$0");
                    l_2.f(e, "it");
                    // The throwable does not shape the result; the region is read from consentInfo
                    // at call time.
                    return manager.consentInfo.getRegion();
                }
            default:
                {
                    PurposeListAdapter adapter = (PurposeListAdapter) this.target;
                    l_2.f(adapter, "this$0");
                    l_2.f(o, "it");
                    DataSource source = adapter.getPurposes().update(adapter.getPurposeData(false));
                    return new ResultHolder(source);
                }
        }
    }
}
