/*
 * Checks HttpClient against a loopback TinyServer. Each test sets the server's reply, sends one
 * ApiV2 request through HttpClient.newInstance(context).request, and waits with idleUntil until a
 * listener has recorded an answer. The assertions then read either what the server captured (form
 * fields, content type, raw body) or what the listener received. setUp makes a fresh server for
 * every test, which also points ApiV2 at it. tearDown stops that server and clears the static
 * error interceptor and the saved login, so no test's state reaches the next one.
 */
package com.raldenia.common.helper;

import static com.raldenia.doctor.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.raldenia.common.api.ApiV2;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.doctor.api.PropertyListApi;
import com.raldenia.doctor.api.UpdateMyAvatarApi;
import com.raldenia.doctor.api.UpdateMyInfoApi;
import com.raldenia.doctor.bean.DoctorListBean;
import com.raldenia.doctor.bean.PropertyBean;
import com.raldenia.doctor.bean.UserBean;
import com.raldenia.doctor.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The server's lambda reads this field on each request, so a test can reassign it before
     * sending. The default is a bare success status with no data.
     */
    private String reply = "{\"status\":\"200\",\"message\":\"ok\"}";
    private TinyServer server;

    @Before
    public void setUp() throws Exception {
        // The lambda captures the test instance, not the current string, so later changes to reply
        // change the next answer.
        server = new TinyServer(form -> reply);
    }

    @After
    public void tearDown() {
        server.stop();
        // The interceptor is static on HttpClient. Left set, it would catch errors in tests that
        // never installed it.
        HttpClient.setErrorInterceptor(null);
        // One test saves a user. Without this, that user's token and userId would be added to the
        // forms of the tests that follow.
        UserHelper.getInstance(context).cleanLogin();
    }

    /** Sends the request and waits for its answer. */
    private void send(ApiV2 api) throws InterruptedException {
        // The success listener fills this list, and idleUntil polls it. An error reply adds
        // nothing here.
        final List<BaseBean> answers = new ArrayList<>();
        HttpClient.newInstance(context).request(api, new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                answers.add(response);
            }
        });
        idleUntil(() -> !answers.isEmpty());
    }

    @Test
    public void sendsTheApiFieldsAndTheSessionAsAForm() throws Exception {
        UserBean.Data user = new UserBean.Data();
        user.setToken("t1");
        user.setUserId("42");
        // The saved session is where the token and userId fields in the expected form come from.
        UserHelper.getInstance(context).saveBean(user);
        UpdateMyInfoApi api = new UpdateMyInfoApi();
        api.brokerId = 7;
        api.brokerName = "张三";
        send(api);

        // Map.equals ignores insertion order, so only the field names and values must match. Any
        // extra field would make the assertion fail.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("brokerId", "7");
        expected.put("brokerName", "张三");
        expected.put("token", "t1");
        expected.put("userId", "42");
        expected.put("apiVersion", "1.2");
        assertEquals(expected, server.forms.get(0));
    }

    @Test
    public void aFileFieldSendsMultipart() throws Exception {
        // A temporary file with known bytes, so the multipart body can be searched for them
        // verbatim.
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes());
        UpdateMyAvatarApi api = new UpdateMyAvatarApi();
        api.brokerImg = photo;
        api.brokerId = 7;
        send(api);

        // With a File field the request goes out as multipart. TinyServer then leaves its form map
        // empty, so the raw body is checked instead.
        assertTrue(server.contentTypes.get(0).startsWith("multipart/form-data; boundary="));
        String body = server.bodies.get(0);
        // The file part carries the field name, the file's own name, Content-Type image/jpeg, a
        // blank line, the eight bytes and a CRLF.
        assertTrue(body.contains("name=\"brokerImg\"; filename=\"" + photo.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\nJPEGDATA\r\n"));
        assertTrue(body.contains("name=\"brokerId\"\r\n\r\n7\r\n"));
    }

    @Test
    public void readsTheBeanTypeTheListenerNames() throws Exception {
        reply = "{\"status\":\"200\",\"message\":\"\",\"data\":{\"pageSize\":10,\"currPage\":1,\"totalPage\":3,"
                + "\"dataList\":[{\"proTypeId\":5,\"proTypeName\":\"住宅\"}]}}";
        final List<DoctorListBean<PropertyBean>> answers = new ArrayList<>();
        // An anonymous class keeps its interface's type argument available by reflection. That is
        // the only place DoctorListBean<PropertyBean> is named for this request, and the reply
        // parses into it: totalPage 3, item id 5.
        HttpClient.newInstance(context).request(new PropertyListApi(), new BeanRequest.SuccessListener<DoctorListBean<PropertyBean>>() {
            @Override
            public void onResponse(DoctorListBean<PropertyBean> response) {
                answers.add(response);
            }
        });
        idleUntil(() -> !answers.isEmpty());

        DoctorListBean<PropertyBean> list = answers.get(0);
        assertEquals(3, list.getTotalPage());
        PropertyBean item = list.getDataList().get(0);
        assertEquals(5, item.proTypeId);
        assertEquals("住宅", item.proTypeName);
    }

    @Test
    public void aFailedStatusGoesToTheInterceptorBeforeTheCallersListener() throws Exception {
        final List<Exception> intercepted = new ArrayList<>();
        final List<VolleyError> delivered = new ArrayList<>();
        // Returning true for status 404 makes the interceptor take the error. For any other status
        // it returns false, and the error then reaches the caller's listener.
        HttpClient.setErrorInterceptor((ctx, error) -> {
            intercepted.add(error);
            return "404".equals(((BeanRequest.UserLevelError) error).getBaseBean().getStatus());
        });
        Response.ErrorListener own = delivered::add;
        // The success listener must not run for a non-200 status, so it throws.
        BeanRequest.SuccessListener<BaseBean> none = new BeanRequest.SuccessListener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                throw new AssertionError("not a success");
            }
        };

        // The 404 reply goes to the interceptor, which returns true, so the caller's listener gets
        // nothing.
        reply = "{\"status\":\"404\",\"message\":\"请重新登录\"}";
        HttpClient.newInstance(context).request(new PropertyListApi(), none, own);
        idleUntil(() -> intercepted.size() == 1);
        assertTrue(delivered.isEmpty());

        // The 500 reply also passes the interceptor, making two calls in all. The interceptor
        // returns false, so the caller's listener gets a UserLevelError carrying the reply's
        // message and status.
        reply = "{\"status\":\"500\",\"message\":\"系统繁忙\"}";
        HttpClient.newInstance(context).request(new PropertyListApi(), none, own);
        idleUntil(() -> delivered.size() == 1);
        assertEquals(2, intercepted.size());
        assertEquals("系统繁忙", delivered.get(0).getMessage());
        assertEquals("500", ((BeanRequest.UserLevelError) delivered.get(0)).getBaseBean().getStatus());
    }
}
