/*
 * Sends each kind of request through a MyModelImpl and passes the outcome to the MyView given at
 * construction. Each public method builds an anonymous MyCallBack whose success and error forward
 * straight to view.success and view.error. The presenter keeps no state beyond these two
 * references. The view receives every result through the same two methods, whatever the request
 * was.
 */
package com.example.infoxmed_android.persenter;

import com.example.infoxmed_android.callback.MyCallBack;
import com.example.infoxmed_android.model.MyModelImpl;
import com.example.infoxmed_android.view.MyView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 把 Activity 中的业务逻辑和 UI 逻辑分开处理
 * 调方法解决P层
 */
public class MyPresenterImpl implements MyPresenter {

    /**
     * Created once in the constructor, so every request from this presenter goes through the same
     * model instance.
     */
    private MyModelImpl model;

    private MyView view;

    public MyPresenterImpl(MyView view) {
        this.view = view;
        model = new MyModelImpl();
    }

    /**
     * the post request
     */
    @Override
    public synchronized void getpost(String url, RequestBody route,Class cls) {
        // The body goes to the model unchanged, and cls goes along as the type the model parses
        // the response into.
        model.setpost(url,route, cls, new MyCallBack() {
            @Override
            public void success(Object json) {
                view.success(json);
            }

            @Override
            public void error(String e) {
                view.error(e);
            }
        });
    }


    @Override
    public void getpost1(String url, HashMap<String, Object> map,Class cls) {
        // The map becomes a JSONObject, and its string form is sent as the body with a JSON
        // content type. For example, a map holding page→1 and size→20 is sent as a body like
        // {"page":1,"size":20}.
        JSONObject jsonObject = new JSONObject(map);
        model.setpost(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject+""),cls, new MyCallBack() {
            @Override
            public void success(Object json) {
                view.success(json);
            }

            @Override
            public void error(String e) {
                view.error(e);
            }
        });
    }

    @Override
    public void get(String url, Map<String, Object> headmap, Map<String, Object> params, Class cls) {
        // Headers and query parameters go to the model as maps. How they are encoded is left to
        // MyModelImpl.setget.
        model.setget(url, headmap,params, cls, new MyCallBack() {
            @Override
            public void success(Object json) {
                view.success(json);
            }

            @Override
            public void error(String e) {
                view.error(e);
            }
        });
    }

    @Override
    public void get1(String url, Class cls) {
        // Only the URL and parse type are passed. This path adds no headers or parameters.
        model.setGet1(url, cls, new MyCallBack() {
            @Override
            public void success(Object json) {
                view.success(json);
            }

            @Override
            public void error(String e) {
                view.error(e);
            }
        });
    }


    @Override
    public void image(String url, Map<String, RequestBody> map, Class cls) {
        // The name-to-body map goes to model.img unchanged for the image upload.
        model.img(url,map, cls, new MyCallBack() {
            @Override
            public void success(Object json) {
                view.success(json);
            }

            @Override
            public void error(String e) {
                view.error(e);
            }
        });
    }
}
