// Part of the stub API server that stands in for the app's real server: texts, areas, banner, notices, feedback, reports, upload credentials.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Notice;
import stubserver.Store.User;

class Site {
    private final Store s;

    Site(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> api) {
        api.put("aboutUs", r -> page("about"));
        api.put("userAgreement", r -> page("agreement"));
        api.put("ysAgreement", r -> page("privacy"));
        api.put("cancelNotice", r -> page("cancel_notice"));
        api.put("cancelAgreement", r -> page("cancel_agreement"));
        api.put("areaList", r -> Store.page(s.areas, r));
        api.put("banner", r -> Store.obj("image", s.url(s.banner.getString("image")), "url", s.url(s.banner.getString("url"))));
        api.put("stationNotice", this::stationNotice);
        api.put("getUserNoticeReadStatus", this::readStatus);
        api.put("updateUserNoticeReadStatus", this::markRead);
        api.put("opinionAdd", this::opinionAdd);
        api.put("functionList", r -> s.functions);
        api.put("addFunctionFeedback", this::addFunctionFeedback);
        api.put("addReport", this::addReport);
        api.put("imageToken", r -> credential(r, r.s("file_name"), false));
        api.put("imageTokenS", this::imageTokenS);
        api.put("videoToken", r -> credential(r, r.s("file_name"), true));
    }

    /** A text file's HTML without its leading comment line. */
    private static String page(String name) {
        return Store.text("files/" + name + ".html").replaceFirst("^<!--.*?-->\\s*", "");
    }

    private Object stationNotice(Req r) {
        List<Notice> all = new ArrayList<>(s.notices);
        all.sort((a, b) -> Long.compare(b.created, a.created));
        return Store.paged(all, r, n -> Store.obj("title", n.title, "content", n.content,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.created))));
    }

    private int newest() {
        int max = 0;
        for (Notice n : s.notices) {
            max = Math.max(max, n.id);
        }
        return max;
    }

    /** notice_read_status: 1 = there are notices the user has not read, 0 = all read. */
    private Object readStatus(Req r) throws Fail {
        User u = r.need();
        return Store.obj("notice_read_status", newest() > u.noticeRead ? 1 : 0);
    }

    private Object markRead(Req r) throws Fail {
        r.need().noticeRead = newest();
        r.message = r.t("已读", "Marked as read");
        return null;
    }

    /** Feedback and reports go to the log. */
    private void row(Req r, Object... kv) {
        JSONObject o = Store.obj(kv);
        o.put("uid", r.user == null ? 0 : r.user.id);
        o.put("time", System.currentTimeMillis());
        s.log.accept("stored " + o.toJSONString());
    }

    private Object opinionAdd(Req r) throws Fail {
        String content = r.s("content").trim();
        if (content.isEmpty()) {
            throw r.fail("请填写反馈内容", "Please write your feedback");
        }
        row(r, "content", content);
        r.message = r.t("感谢您的反馈", "Thank you for your feedback");
        return null;
    }

    private Object addFunctionFeedback(Req r) throws Fail {
        long id = r.id("id");
        boolean known = false;
        for (JSONObject f : s.functions) {
            known |= f.getLongValue("id") == id;
        }
        if (!known) {
            throw r.fail("请选择一项", "Please choose an item");
        }
        row(r, "function_id", id);
        r.message = r.t("感谢您的反馈", "Thank you for your feedback");
        return null;
    }

    private Object addReport(Req r) throws Fail {
        r.need();
        if (r.id("reported_id") < 0 || r.s("report_reason").trim().isEmpty()) {
            throw r.fail("请选择举报原因", "Please choose a reason");
        }
        row(r, "type", r.s("type"), "reported_id", r.id("reported_id"), "report_reason", r.s("report_reason").trim());
        r.message = r.t("举报成功，我们会尽快处理", "Reported, thank you");
        return null;
    }

    /**
     * An upload credential: a one-time secret for PUT /upload/&lt;key&gt;; the file is then served at /files/&lt;key&gt;.
     * A video credential answers a videoId that dynamicPush resolves to the served file.
     */
    private JSONObject credential(Req r, String fileName, boolean video) throws Fail {
        r.need();
        if (fileName.trim().isEmpty()) {
            throw r.fail("文件名不能为空", "The file name is empty");
        }
        String ext = fileName.toLowerCase().replaceAll("^.*?(\\.[a-z0-9]{1,5})?$", "$1");
        String key = s.secret().substring(0, 20) + (ext.isEmpty() ? (video ? ".mp4" : ".jpg") : ext);
        String auth = s.secret();
        s.pendingUploads.put(key, auth);
        JSONObject o = Store.obj("file_name", fileName, "uploadAuth", auth, "uploadAddress", s.base + "upload/" + key);
        if (video) {
            String videoId = "v" + key.substring(0, 20);
            s.videos.put(videoId, key);
            o.put("videoId", videoId);
        } else {
            o.put("imageURL", s.url(key));
        }
        return o;
    }

    private Object imageTokenS(Req r) throws Fail {
        List<JSONObject> out = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try {
            for (Object o : JSON.parseArray(r.s("file_name"))) {
                names.add(String.valueOf(o));
            }
        } catch (Exception e) {
            names.add(r.s("file_name"));
        }
        for (String name : names) {
            out.add(credential(r, name, false));
        }
        return out;
    }
}
