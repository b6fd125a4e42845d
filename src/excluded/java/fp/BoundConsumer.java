/*
 * Implements Consumer for callbacks that need two captured objects besides the accepted value. The
 * kind picks the helper, and the target and extra are cast and passed first, with the accepted
 * value last. Kinds 0 and 1 expect a Consumer as extra and a Boolean value. Any other kind is
 * handled as the parser case, with a List as extra and an Exception as the value.
 */
package fp;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;

import java.util.List;

// Forwards the accepted value, together with two bound objects, to the action selected by kind.
public final class BoundConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Here kind is the first constructor argument, unlike in the single-target dispatchers.
     */
    public BoundConsumer(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                BannerViewModel.n((BannerViewModel) this.target, (Consumer) this.extra, (Boolean) value);
                return;
            case 1:
                SmaatoSdkViewModel.c((SmaatoSdkViewModel) this.target, (Consumer) this.extra, (Boolean) value);
                return;
            default:
                ArrayXmlClassParser.b((ArrayXmlClassParser) this.target, (List) this.extra, (Exception) value);
                return;
        }
    }
}
