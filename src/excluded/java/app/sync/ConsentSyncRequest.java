package app.sync;

import android.content.Context;

import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.models.AdSize;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.device.PackageUtilsKt;
import consent.SyncRequestDto;
import operators.CreateSingle;
import reactive.OnSubscribe;
import results.Result;
import runtime.Intrinsics;

/**
 * Serves two roles, and the Object fields are cast differently for each. As OnSubscribe it posts a
 * consent sync. As the RenmeVan listener it forwards the advertising ID result.
 */
public final class ConsentSyncRequest implements OnSubscribe, HyBidAdvertisingId.Listener {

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
	public final void subscribe(CreateSingle.Emitter emitter) {
		RemoteDataSource dataSource = (RemoteDataSource) owner;
		String instanceId = this.instanceId;
		String adid = this.adid;
		// These casts fail if the instance was built for the listener role.
		String eaid = (String) easyAppId;
		SyncRequestDto dto = (SyncRequestDto) this.dto;
		Intrinsics.checkNotNullParameter(dataSource, "this$0");
		Intrinsics.checkNotNullParameter(instanceId, "$instanceId");
		Intrinsics.checkNotNullParameter(adid, "$adid");
		Intrinsics.checkNotNullParameter(eaid, "$easyAppId");
		Intrinsics.checkNotNullParameter(dto, "$dto");
		Object result;
		try {
			// Thrown here so it takes the same path as any other failure and reaches onError.
			if (!dataSource.connectionManager.isNetworkAvailable()) {
				throw new Exception("Network not available");
			}
			OkHttpClient client = dataSource.connectionManager.getClient();
			Request.Builder builder = new Request.Builder().header("X-Easy-Installation-Id", instanceId).header("X-Easy-Advertising-Id", adid).header("X-Easy-Eaid", eaid);
			HttpUrl.Companion companion = HttpUrl.Companion;
			StringBuilder sb = new StringBuilder();
			Context context = dataSource.context;
			Intrinsics.checkNotNullParameter(context, "context");
			// Debuggable builds send to the test host.
			Request.Builder url = builder.url(companion.get(sb.append(PackageUtilsKt.isDebuggable(context) ? "https://consent-test.vendor.example" : "https://consent.vendor.example").append("/api/v1/applies").toString()));
			RequestBody.Companion companion2 = RequestBody.Companion;
			String json = dataSource.gson.toJson(dto, SyncRequestDto.class);
			Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(dto, SyncRequestDto::class.java)");
			// execute() blocks, so subscribe on a background scheduler. Any HTTP status, including
			// errors, comes back as a Response and is emitted as success.
			result = client.newCall(url.post(companion2.create(json, MediaType.Companion.parse("application/json"))).build()).execute();
		} catch (Throwable th) {
			result = com.google.gson.internal.b_2.n(th);
		}
		// A result that is not a Result.Failure is emitted as the Response. Its error, if present,
		// goes to onError.
		if (!(result instanceof Result.Failure)) {
			emitter.onSuccess((Response) result);
		}
		Throwable error = Result.exceptionOrNull(result);
		if (error != null) {
			emitter.onError(error);
		}
	}

	@Override
	public final void onRenmeVanAdvertisingIdFinish(String advertisingId, Boolean limitTracking) {
		// In this role the fields must hold the factory, size and callback types cast here.
		AdRequestFactory.a((AdRequestFactory) owner, instanceId, adid, (AdSize) easyAppId, (AdRequestFactory.Callback) dto, advertisingId, limitTracking);
	}
}
