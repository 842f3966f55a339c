/*
 * Robolectric tests for the wallet (coin total, paged bill list, cash-out and rule screens), the
 * settings screen (cache size and clearing, update check, about), the info and share screens,
 * multipart uploads through Helper.uploadImages and the placeholder, error and picture steps of
 * Helper's image loaders. Most tests log in the seed user, then either launch a screen directly or
 * click through to it with open. They use settle and waitFor, which are inherited along with the
 * backend, so that network replies reach the main thread before asserting.
 */
package com.velmedex.cjjxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.velmedex.cjjxj.activity.BillActivity;
import com.velmedex.cjjxj.activity.CaseOutActivity;
import com.velmedex.cjjxj.activity.MyBillActivity;
import com.velmedex.cjjxj.activity.RuleActivity;
import com.velmedex.cjjxj.activity.SetPwdActivity;
import com.velmedex.cjjxj.activity.SettingActivity;
import com.velmedex.cjjxj.activity.ShareActivity;
import com.velmedex.cjjxj.activity.UserAgreementActivity;
import com.velmedex.cjjxj.activity.UserYinsiActivity;
import com.velmedex.cjjxj.base.Api;
import com.velmedex.cjjxj.base.ResultCallback;
import com.velmedex.cjjxj.model.UserModel;
import com.velmedex.cjjxj.utils.Helper;
import com.velmedex.cjjxj.vendors.UpdateDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletSettingsTest extends AppTestBase {

    /**
     * Clicks the view with the given id, checks that the intent it started targets cls, then
     * builds that activity from the same intent so its extras arrive, and settles its start-up
     * loads. The 600 ms SystemClock.sleep moves Robolectric's clock forward, so each click comes
     * at least that long after the one before.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        SystemClock.sleep(600);
        from.findViewById(id).performClick();
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return a;
    }

    @Test
    public void walletShowsCoinsBillPagesAndCashOut() throws Exception {
        loginSeedUser();
        // 18 read rewards (50 + 40 + 20 + 15 x 30 coins), each a bill line, more than one page.
        for (int id : new int[]{101, 102, 103, 104, 201, 202, 203, 204, 301, 302, 303, 304, 305, 401, 402, 403, 404, 405}) {
            // Each POST credits user 10001 for one news id. These calls go straight to the
            // backend, so the rewards exist before any screen loads; reading the input stream
            // waits for the reply.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + Api.READ).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"userId\":\"10001\",\"newsId\":" + id + "}").getBytes(StandardCharsets.UTF_8));
            c.getInputStream().close();
        }
        launch(MainActivity.class);
        settle();
        MyBillActivity wallet = launch(MyBillActivity.class);
        // The 18 rewards add up to 110 + 450 = 560 coins.
        assertEquals("560", ((TextView) wallet.findViewById(R.id.money)).getText().toString());

        BillActivity bill = open(wallet, R.id.bill, BillActivity.class);
        RecyclerView rv = bill.findViewById(R.id.recyclerzView);
        // The first page shows 16 of the 18 lines; the two left over must come in through the
        // load-more below.
        assertEquals(16, rv.getAdapter().getItemCount());
        assertTrue(texts(rv.getChildAt(0)).containsAll(Arrays.asList("阅读奖励：综艺节目新一季开录", "+30")));
        // A load-more that fails on the network asks for the same page again next time.
        int port = new URL(backend.url()).getPort();
        // The port is kept so that the restarted backend listens at the same address the app is
        // already using. Scrolling to position 15 while the backend is stopped makes the load-more
        // fail.
        backend.stop();
        rv.scrollToPosition(15);
        shadowOf(getMainLooper()).idle();
        settle();
        // Scrolling up and back down asks for more again. If the failed call had moved the page
        // counter on, this request would skip page 2 and the count would not reach 18.
        backend.start(port);
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        rv.scrollToPosition(15);
        shadowOf(getMainLooper()).idle();
        settle();
        assertEquals(18, rv.getAdapter().getItemCount());
        // With all 18 lines loaded, the list shows its "no more" footer.
        assertTrue(texts(bill.getWindow().getDecorView()).contains("暂时没有更多了哦"));
        // A refresh reloads page 1.
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        ((RefreshLayout) bill.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // The refresh brings the list back to the 16 lines of page 1 and clears the footer.
        assertEquals(16, rv.getAdapter().getItemCount());
        assertFalse(texts(bill.getWindow().getDecorView()).contains("暂时没有更多了哦"));

        // This opens from the wallet again, which is still alive after the bill screen.
        CaseOutActivity caseOut = open(wallet, R.id.caseOut, CaseOutActivity.class);
        assertEquals("560", ((TextView) caseOut.findViewById(R.id.gold)).getText().toString());
        // The cash-out screen shows the same 560 coins as the wallet, together with the money text
        // the app derives from them.
        assertEquals("约可提现0.06元", ((TextView) caseOut.findViewById(R.id.caseOutMoney)).getText().toString());
        RuleActivity rule = open(caseOut, R.id.rule, RuleActivity.class);
        assertTrue(((TextView) rule.findViewById(R.id.t)).getText().toString().startsWith("1. 您可以通过完成本App内的任务"));

        // The app's current user is switched to 10002, who got no rewards here, so a fresh bill
        // screen shows the empty text.
        UserModel other = new UserModel();
        other.setUserId(10002);
        app().setUserInfoModel(other);
        bill = launch(BillActivity.class);
        settle();
        assertTrue(texts(bill.getWindow().getDecorView()).contains("空空如也～"));
    }

    @Test
    public void settingsShowAndClearCacheCheckUpdateAndAbout() throws Exception {
        loginSeedUser();
        // The file is 1536 × 1024 bytes, which is 1536 KB or 1.5 MB, so the settings screen shows
        // "1.5M".
        new File(app().getCacheDir(), "pages").mkdirs();
        Files.write(new File(app().getCacheDir(), "pages/a.bin").toPath(), new byte[1536 * 1024]);
        SettingActivity settings = launch(SettingActivity.class);
        TextView size = settings.findViewById(R.id.size);
        assertEquals("1.5M", size.getText().toString());
        settings.findViewById(R.id.clear).performClick();
        // Clearing runs only after the confirm dialog's positive button is pressed. It finishes
        // asynchronously, so waitFor polls for "0M" before the toast and the now empty cache
        // directory are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "0M".equals(size.getText().toString()));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getCacheDir().list().length);

        // The toast record is reset so that the checks below count only toasts from the update
        // check.
        ShadowToast.reset();
        SystemClock.sleep(600);
        settings.findViewById(R.id.checkUpdate).performClick();
        settle();
        // With the seed apk data, the check shows neither an update dialog nor a toast.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(0, ShadowToast.shownToastCount());
        // Setting apkVersions to 1.0.1 in the backend's apk JSON makes the next check open an
        // UpdateDialog that names that version.
        backend.apk.addProperty("apkVersions", "1.0.1");
        SystemClock.sleep(600);
        settings.findViewById(R.id.checkUpdate).performClick();
        settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        assertTrue(texts(update.getWindow().getDecorView()).contains("最新版本：1.0.1"));

        SystemClock.sleep(600);
        settings.findViewById(R.id.about).performClick();
        shadowOf(getMainLooper()).idle();
        // The about entry only shows a toast.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoScreensOpenShareAndCloseWithBack() throws Exception {
        loginSeedUser();
        // Screens and titles are paired by index.
        Class<?>[] screens = {UserAgreementActivity.class, UserYinsiActivity.class, ShareActivity.class, SetPwdActivity.class};
        String[] titles = {"用户协议", "隐私政策", "邀请好友", "设置密码"};
        for (int i = 0; i < screens.length; i++) {
            Activity a = launch((Class<? extends Activity>) screens[i]);
            assertTrue(texts(a.getWindow().getDecorView()).contains(titles[i]));
            if (a instanceof ShareActivity) {
                String text = ((TextView) a.findViewById(R.id.text)).getText().toString();
                assertTrue(text.startsWith("我的ID：10001"));
                SystemClock.sleep(600);
                a.findViewById(R.id.shareBtn).performClick();
                shadowOf(getMainLooper()).idle();
                // The share button starts a chooser that wraps an ACTION_SEND whose text is
                // exactly the text shown on the screen.
                Intent chooser = nextStarted(a);
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
            } else if (a instanceof RuleActivity) {
                assertTrue(((TextView) a.findViewById(R.id.t)).getText().toString().startsWith(i == 0 ? "用户服务协议" : "隐私政策"));
            }
            SystemClock.sleep(600);
            a.findViewById(R.id.back).performClick();
            shadowOf(getMainLooper()).idle();
            // The back view must finish each screen; the title serves as the failure message.
            assertTrue(titles[i], a.isFinishing());
        }
    }

    @Test
    public void uploadImagesPostsMultipartAndReportsBodyOrMessage() throws Exception {
        // got keeps the Content-Type and body the server received; result keeps whatever the
        // callback reported.
        String[] got = new String[2], result = new String[1];
        // Port 0 lets the system pick a free port. Under /up/, the reply depends on how the path
        // ends: "ok" gives a success JSON, "bad" gives code 3, and anything else gives HTML.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            // The body is read one byte at a time until end of stream.
            for (int b; (b = is.read()) >= 0; ) in.write(b);
            got[0] = ex.getRequestHeaders().getFirst("Content-Type");
            got[1] = in.toString("UTF-8");
            String path = ex.getRequestURI().getPath();
            byte[] out = (path.endsWith("ok") ? "{\"code\":0,\"body\":\"/files/a.png\"}"
                    : path.endsWith("bad") ? "{\"code\":3,\"body\":\"文件格式错误\"}" : "<html>Bad Gateway</html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Uploads go to Api.BaseUrl plus the path, so this sends them to the local server.
        Api.BaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = new File(app().getCacheDir(), "a.png");
        Files.write(file.toPath(), "PIXELS".getBytes(StandardCharsets.UTF_8));
        ResultCallback<String> cb = new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                result[0] = "ok " + body;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = code + " " + msg;
            }
        };
        Helper.uploadImages("/up/ok", "file", Arrays.asList(file), cb);
        waitFor(() -> result[0] != null);
        assertEquals("ok /files/a.png", result[0]);
        // The request must be multipart, with a part named after the form field ("file") and the
        // file's name. That part must have Content-Type image/png and contain the file's bytes.
        assertTrue(got[0].startsWith("multipart/form-data; boundary="));
        assertTrue(got[1].contains("Content-Disposition: form-data; name=\"file\"; filename=\"a.png\""));
        assertTrue(got[1].contains("Content-Type: image/png\r\n") && got[1].contains("PIXELS"));
        result[0] = null;
        Helper.uploadImages("/up/bad", "file", Arrays.asList(file), cb);
        waitFor(() -> result[0] != null);
        // A JSON reply with a non-zero code goes to onError with that code and with the body text
        // as the message.
        assertEquals("3 文件格式错误", result[0]);
        // An answer that is not JSON is reported as an error, as Helper.post does.
        result[0] = null;
        Helper.uploadImages("/up/page", "file", Arrays.asList(file), cb);
        waitFor(() -> result[0] != null);
        assertTrue(result[0], result[0].startsWith("500 "));
        server.stop(0);
    }

    @Test
    public void imagesShowPlaceholderThenErrorOrPicture() throws Exception {
        // The views never join a window, so they are given fixed 100 × 100 layout params.
        ImageView[] v = new ImageView[4];
        for (int i = 0; i < v.length; i++) {
            v[i] = new ImageView(app());
            v[i].setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        }
        String missing = backend.url() + "/missing.png";
        Helper.loadImage(app(), missing, v[0]);
        Helper.loadImageDefault(app(), missing, v[1]);
        Helper.loadImageNoCrop(app(), missing, v[2]);
        Helper.loadHeadImage(app(), missing, v[3]);
        // Before any reply, loadImage shows image_loading, loadImageDefault shows nothing,
        // loadImageNoCrop shows close and loadHeadImage shows head_default.
        assertEquals(R.mipmap.image_loading, res(v[0]));
        assertNull(v[1].getDrawable());
        assertEquals(R.mipmap.close, res(v[2]));
        assertEquals(R.mipmap.head_default, res(v[3]));
        // After the fetch fails, only loadImage switches to image_error; the other three keep what
        // they showed.
        waitFor(() -> res(v[0]) == R.mipmap.image_error);
        assertNull(v[1].getDrawable());
        assertEquals(R.mipmap.close, res(v[2]));
        assertEquals(R.mipmap.head_default, res(v[3]));
        String ok = backend.url() + "/img/ok.png";
        Helper.loadImage(app(), ok, v[0]);
        Helper.loadImageDefault(app(), ok, v[1]);
        Helper.loadImageNoCrop(app(), ok, v[2]);
        Helper.loadHeadImage(app(), ok, v[3]);
        // With a real image, all four end on a decoded BitmapDrawable that did not come from a
        // resource, so res gives no positive id.
        waitFor(() -> Arrays.stream(v).allMatch(iv -> iv.getDrawable() instanceof BitmapDrawable && res(iv) <= 0));
    }

    /**
     * Returns 0 when there is no drawable; otherwise it returns the resource id Robolectric
     * recorded for the drawable.
     */
    private static int res(ImageView v) {
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
