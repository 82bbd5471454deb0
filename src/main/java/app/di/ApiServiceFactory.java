package app.di;

import app.network.TyresService;
import app.storage.SessionPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory implements Factory {

    public final int index;

    public final NetworkModule module;

    public final Provider clientProvider;

    public ApiServiceFactory(NetworkModule module, Provider clientProvider, int index) {
        this.index = index;
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Index 0 expects a client provider and builds the Retrofit instance; any other index
        // expects that instance and creates the TyresService, so the same field holds different
        // types by index.
        switch (index) {
            case 0:

                OkHttpClient client = (OkHttpClient) clientProvider.get();

                Intrinsics.checkNotNullParameter(client, "client");
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                // The base URL setting is read now, when the first service is built.
                builder.baseUrl(new SessionPreferences(module.context).getBaseUrl());
                builder.client(client);
                return builder.build();
            default:
                Retrofit retrofit = (Retrofit) clientProvider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                TyresService service = retrofit.create(TyresService.class);
                Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                return service;
        }
    }
}
