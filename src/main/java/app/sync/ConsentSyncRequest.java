/*
 * Sends one consent sync as a blocking HTTP POST inside a single. Subscribe reads the data source,
 * ids and request DTO stored at construction, and fails early when the connection manager reports
 * no network. It then adds three id headers, picks the test or production host by whether the app
 * is debuggable, serializes the DTO with the data source's Gson and executes the call on the
 * subscribing thread.
 */
package app.sync;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.device.PackageUtilsKtKt;
import consent.SyncRequestDto;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posts a consent sync (the R8-merged listener role of an ad SDK that this class also had is left out:
 * that SDK is served by no registry).
 */
public final class ConsentSyncRequest implements SingleOnSubscribe<Response> {

	public final Object owner;

	public final String instanceId;

	public final String adid;

	public final Object easyAppId;

	public final Object dto;

	public ConsentSyncRequest(Object owner, String instanceId, String adid, Object eaid, Object sync) {
		this.owner = owner;
		this.instanceId = instanceId;
		this.adid = adid;
		this.easyAppId = eaid;
		this.dto = sync;
	}

	@Override
	public final void subscribe(SingleEmitter<Response> emitter) {
		RemoteDataSource dataSource = (RemoteDataSource) owner;
		String instanceId = this.instanceId;
		String adid = this.adid;
		String eaid = (String) easyAppId;
		SyncRequestDto dto = (SyncRequestDto) this.dto;
		Intrinsics.checkNotNullParameter(dataSource, "this$0");
		Intrinsics.checkNotNullParameter(instanceId, "$instanceId");
		Intrinsics.checkNotNullParameter(adid, "$adid");
		Intrinsics.checkNotNullParameter(eaid, "$easyAppId");
		Intrinsics.checkNotNullParameter(dto, "$dto");
		Object result;
		try {
			// This exception is caught below like any other failure, so an offline device ends in
			// onError rather than in a thrown exception.
			if (!dataSource.getConnectionManager().isNetworkAvailable()) {
				throw new Exception("Network not available");
			}
			OkHttpClient client = dataSource.getConnectionManager().getClient();
			Request.Builder builder = new Request.Builder().header("X-Easy-Installation-Id", instanceId).header("X-Easy-Advertising-Id", adid).header("X-Easy-Eaid", eaid);
			HttpUrl.Companion companion = HttpUrl.Companion;
			StringBuilder sb = new StringBuilder();
			Context context = dataSource.getContext();
			Intrinsics.checkNotNullParameter(context, "context");
			// A debuggable build posts to the test host and any other build to the production
			// host; both use the same path.
			Request.Builder url = builder.url(companion.get(sb.append(PackageUtilsKtKt.isDebuggable(context) ? "https://consent-test.vendor.example" : "https://consent.vendor.example").append("/api/v1/applies").toString()));
			RequestBody.Companion companion2 = RequestBody.Companion;
			String json = dataSource.getGson().toJson(dto, SyncRequestDto.class);
			Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(dto, SyncRequestDto::class.java)");
			// execute blocks the subscribing thread until a response or a failure arrives. On
			// Android's main thread the network call throws, and the catch then routes that
			// exception to onError.
			result = client.newCall(url.post(companion2.create(json, MediaType.Companion.parse("application/json"))).build()).execute();
		} catch (Throwable th) {
			result = th;
		}
		// A result that is not a failure is emitted as the Response; a failure goes to onError.
		if (!(result instanceof Throwable)) {
			emitter.onSuccess((Response) result);
		} else {
			// tryOnError drops the error instead of passing it to the global handler when the
			// subscriber has already disposed.
			emitter.tryOnError((Throwable) result);
		}
	}
}
