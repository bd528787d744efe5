/*
 * Retrofit asks responseBodyConverter for each method's return type. Only ResponseData and
 * ResponseObject get a converter here; every other type gets null, so Retrofit moves on to the
 * next factory. The converter reads the whole body as text, picks its path from the first
 * character, and parses with Gson against the full generic type.
 */
package com.braderex.common.network.converter;

import com.braderex.common.bean.ResponseData;
import com.braderex.common.bean.ResponseObject;
import com.braderex.common.util.ResponseDecoder;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 统一返回结构（{@link ResponseData} / {@link ResponseObject}）的转换器，排在 Gson 转换器之前。
 * 返回体是 JSON 时直接解析；加密的返回体先用 {@link ResponseDecoder} 解密、再做 URL 解码，
 * 然后解析。其它返回类型交给后面的转换器。
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so createDefault is the only way to get an instance, and it uses a Gson with
     * default settings.
     */
    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory createDefault() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(type);
        // The raw type decides the match; for example, ResponseData<List<BrandInfo>> has raw type
        // ResponseData and is handled here.
        if (raw != ResponseData.class && raw != ResponseObject.class) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String text = value.string().trim();
                    // Only text that starts with '{' after trimming counts as plain JSON; anything
                    // else, an empty body included, goes through decoding first.
                    if (!text.startsWith("{")) {
                        try {
                            text = URLDecoder.decode(ResponseDecoder.decode(text), "UTF-8");
                        } catch (IOException e) {
                            // An IOException passes through unchanged, and any other decoding
                            // failure is wrapped in an IOException, so Retrofit reports it as a
                            // failed call.
                            throw e;
                        } catch (Exception e) {
                            throw new IOException("返回内容解密失败", e);
                        }
                    }
                    // Parsing against the full type gives data its declared generic type, not a
                    // raw map.
                    return gson.fromJson(text, type);
                } finally {
                    // The body is closed in finally, even when reading or parsing throws.
                    value.close();
                }
            }
        };
    }
}
