package app.di;

import F7.j;

import app.api.ApiService;

import app.net.v_2;

import proxy.y_2;

public final class ApiServiceFactory implements W6.d_2 {

    public final int index;

    public final NetworkModule module;

    public final r7.a_2 clientProvider;

    public ApiServiceFactory(NetworkModule module, W6.d_2 clientProvider, int index) {
        this.index = index;
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Index 0 expects a client provider and builds the Retrofit-style instance; any other
        // index expects that instance and creates the ApiService, so the same field holds
        // different types by index.
        switch (index) {
            case 0:

                v_2 client = (v_2) clientProvider.get();

                module.getClass();
                j.f("client", client);
                y_2.a_2 builder = new y_2.a_2();
                h6.f_2 level = new h6.f_2();
                x8.a_2 loggingInterceptor = new x8.a_2(level);
                // The logging interceptor is added before the converter factory and base URL are
                // set.
                builder.c.add(loggingInterceptor);
                w8.g_2 converterFactory = new w8.g_2();
                builder.d.add(converterFactory);
                builder.a(module.baseUrl);
                builder.a = client;
                return builder.b();
            default:
                y_2 retrofit = (y_2) clientProvider.get();
                module.getClass();
                j.f("retrofit", retrofit);
                Object service = retrofit.b();
                j.e("create(...)", service);
                return (ApiService) service;
        }
    }
}
