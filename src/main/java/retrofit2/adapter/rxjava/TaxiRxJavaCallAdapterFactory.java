/*
 * Wraps each call adapter that RxJavaCallAdapterFactory produces, so that every response first
 * passes a status check. get() asks the inner factory and wraps its adapter only when that factory
 * accepts the return type. adapt() hands the inner adapter a StatusCall around the real call, so
 * the Rx plumbing calls execute or enqueue on the wrapper. All other Call methods go straight to
 * the delegate.
 */
package retrofit2.adapter.rxjava;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * RxJavaCallAdapterFactory whose calls treat a 2xx answer with an ApiResponse status other than
 * "OK" as an error: the observable fails with an HttpException that carries the parsed body,
 * which AppErrorConverter reads.
 */
public final class TaxiRxJavaCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Does the Rx adaptation itself; this factory only intercepts the Call that the adaptation
     * receives.
     */
    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    private TaxiRxJavaCallAdapterFactory() {
    }

    public static TaxiRxJavaCallAdapterFactory create() {
        return new TaxiRxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // Null means the inner factory does not handle this return type, and Retrofit then tries
        // its next factory.
        return adapter == null ? null : new StatusCallAdapter<>(adapter);
    }

    private static final class StatusCallAdapter<R, T> implements CallAdapter<R, T> {
        private final CallAdapter<R, T> wrapped;

        StatusCallAdapter(CallAdapter<R, T> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public T adapt(Call<R> call) {
            return wrapped.adapt(new StatusCall<>(call));
        }
    }

    private static final class StatusCall<R> implements Call<R> {
        private final Call<R> delegate;

        StatusCall(Call<R> delegate) {
            this.delegate = delegate;
        }

        /**
         * Throws only for a 2xx response whose body is an ApiResponse with a status other than OK.
         * A null status also counts as not OK, because equals is called on the constant. Non-2xx
         * responses and other body types pass through unchanged for the Rx adapter to handle.
         */
        private static <R> Response<R> check(Response<R> response) {
            R body = response.body();
            if (response.isSuccessful() && body instanceof ApiResponse
                    && !ApiResponse.Status.OK.equals(((ApiResponse) body).getStatus())) {
                throw new HttpException(response);
            }
            return response;
        }

        @Override
        public Response<R> execute() throws IOException {
            return check(delegate.execute());
        }

        @Override
        public void enqueue(Callback<R> callback) {
            // Errors raised by check go to onFailure, so the Rx side emits an error instead of a
            // value. Passing StatusCall.this keeps callbacks pointing at the wrapper and not at
            // the delegate.
            delegate.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> call, Response<R> response) {
                    try {
                        check(response);
                    } catch (HttpException e) {
                        callback.onFailure(StatusCall.this, e);
                        return;
                    }
                    callback.onResponse(StatusCall.this, response);
                }

                @Override
                public void onFailure(Call<R> call, Throwable t) {
                    callback.onFailure(StatusCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<R> clone() {
            // The clone stays wrapped, so a retried call keeps the status check.
            return new StatusCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
