/*
 * Builds, without subscribing, a load of innerUrl into cacheFile, but only when that file does not
 * yet exist. In that case cacheConfig.fetch(innerUrl) is called here, and its result is wrapped
 * layer by layer. First comes a DownloadResponseMapper given the file, then LoadResultLogger, then
 * CacheFileTask, then ErrorReporter, each placed in one rq.l_2 argument slot, with the oq.a_2
 * defaults filling the rest. An existing file yields an rq.f around NoOpTask instead.
 */
package app.campaign;

import java.io.File;
import java.util.concurrent.Callable;

import app.consumers.EventConsumer;
import app.errors.ErrorConsumer;
import app.results.ResultAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CachedFileLoadCallable implements Callable {
    public final File cacheFile;
    public final CampaignContext owner;
    public final String innerUrl;

    public CachedFileLoadCallable(CampaignContext campaignContext, File file, String str) {
        this.cacheFile = file;
        this.owner = campaignContext;
        this.innerUrl = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        File file = this.cacheFile;
        CampaignContext campaignContext = this.owner;
        String str = this.innerUrl;
        // Each check throws if its field is null, before the file is examined.
        Intrinsics.checkNotNullParameter(file, "$cacheFile");
        Intrinsics.checkNotNullParameter(campaignContext, "this$0");
        Intrinsics.checkNotNullParameter(str, "$innerUrl");
        // The existence test runs once per call(). If the file is present, fetch is never called.
        if (!file.exists()) {
            hq.t_2 download = campaignContext.cacheConfig.fetch(str);
            DownloadResponseMapper downloadResponseMapper = new DownloadResponseMapper(file);
            ResultAdapter resultAdapter = new ResultAdapter(downloadResponseMapper, 10);
            wq.m_2 mappedDownload = new wq.m_2<>(download, resultAdapter);
            LoadResultLogger loadResultLogger = new LoadResultLogger(str);
            EventConsumer eventConsumer = new EventConsumer(loadResultLogger, 14);
            oq.a_2.f defaultConsumer = oq.a_2.d;
            oq.a_2.e_2 defaultAction = oq.a_2.c;
            rq.l_2 observedDownload = new rq.l_2(mappedDownload, eventConsumer, defaultConsumer, defaultAction);
            CacheFileTask cacheFileTask = new CacheFileTask(file, str);
            // CacheFileTask takes the fourth slot, the one defaultAction fills in the other
            // layers.
            rq.l_2 cachedDownload = new rq.l_2(observedDownload, defaultConsumer, defaultConsumer, cacheFileTask);
            ErrorReporter errorReporter = new ErrorReporter(str);
            ErrorConsumer errorConsumer = new ErrorConsumer(errorReporter, 18);
            // The outermost layer puts ErrorReporter's consumer in the third slot.
            return new rq.l_2(cachedDownload, defaultConsumer, errorConsumer, defaultAction);
        }
        NoOpTask noOpTask = new NoOpTask();
        return new rq.f(noOpTask);
    }
}
