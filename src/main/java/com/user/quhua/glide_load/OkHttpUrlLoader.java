/*
 * Lets Glide fetch GlideUrl models as InputStreams through an OkHttp Call.Factory. Factory builds
 * one OkHttpUrlLoader per build call, and each loader gets the call factory the Factory was given.
 * The no-argument Factory constructor uses one OkHttpClient that is created lazily and shared by
 * every Factory built that way. Each load pairs the url with an OkHttpStreamFetcher that is given
 * that call factory.
 */
package com.user.quhua.glide_load;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Returns true for every GlideUrl, so this loader claims all of them.
     */
    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    /**
     * width, height and options are ignored; the model itself is the cache key handed to LoadData.
     */
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(model,new OkHttpStreamFetcher(callFactory,model));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Set at most once and reused afterwards; volatile makes a client written by one thread
         * visible in full to threads that read it later.
         */
        private static volatile Call.Factory sharedCallFactory;

        private final Call.Factory callFactory;


        public Factory() {
            this(getDefaultCallFactory());
        }

        /**
         * Lazily creates the {@link Call.Factory}.
         */
        private static Call.Factory getDefaultCallFactory(){
            // The outer check skips the lock once the client exists, and the inner check stops two
            // threads that both saw null from creating two clients.
            if (sharedCallFactory == null) {
                synchronized (Factory.class){
                    if (sharedCallFactory == null){
                        sharedCallFactory = new OkHttpClient();
                    }
                }
            }
            return sharedCallFactory;
        }

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }
        /**
         * The empty body leaves the shared client open after teardown.
         */
        @Override
        public void teardown(){}

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }
    }
}
