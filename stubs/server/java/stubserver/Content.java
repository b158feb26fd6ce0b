// Part of the stub API server that stands in for the app's real server: dynamics, topics, comments, praise, votes, tags, counters.
// Every video gets the fixed placeholder cover video_cover.png: a cover cannot be made without a video decoder.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Comment;
import stubserver.Store.Option;
import stubserver.Store.Post;
import stubserver.Store.Praise;
import stubserver.Store.Tag;
import stubserver.Store.User;
import stubserver.Store.Vote;

class Content {
    private final Store s;

    Content(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> api) {
        api.put("dynamicList", r -> list(r, false));
        api.put("topicList", r -> list(r, true));
        api.put("myConcernDynamic", this::myConcernDynamic);
        api.put("myDraftsDynamic", r -> drafts(r, false));
        api.put("myDraftsTopic", r -> drafts(r, true));
        api.put("myReplyTopic", this::myReplyTopic);
        api.put("dynamicDetail", r -> post(detail(r, false), r));
        api.put("topicDetail", r -> post(detail(r, true), r));
        api.put("dynamicPush", r -> push(r, false));
        api.put("topicPush", r -> push(r, true));
        api.put("delMyDynamic", r -> delete(r, false));
        api.put("delMyTopic", r -> delete(r, true));
        api.put("dynamicComment", r -> comment(r, false));
        api.put("topicComment", r -> comment(r, true));
        api.put("dynamicCommentList", r -> commentList(r, false));
        api.put("topicCommentList", r -> commentList(r, true));
        api.put("dynamicCommentReplyList", this::replyList);
        api.put("topicCommentReplyList", this::replyList);
        api.put("delDynamicComment", this::deleteComment);
        api.put("delTopicComment", this::deleteComment);
        api.put("praise", this::praise);
        api.put("praiseActive", r -> praiseList(r, true));
        api.put("praisePassive", r -> praiseList(r, false));
        api.put("vote", this::vote);
        api.put("tagSel", this::tagSel);
        api.put("read", this::read);
        api.put("share", this::share);
    }

    // ---- beans

    private JSONObject post(Post p, Req r) {
        User a = s.users.get(p.uid);
        User v = r.user;
        int praiseType = p.topic ? 1 : 2;
        JSONArray tags = new JSONArray();
        Tag t = s.tags.get(p.tagId);
        if (t != null) {
            tags.add(Store.obj("id", t.id, "name", t.name));
        }
        JSONObject o = Store.obj("id", p.id, "uid", p.uid, "type", a.type, "nickname", a.nickname, "head_image", s.url(a.head),
                "title", p.title, "content", p.content, "time_type", Store.ago(p.created, r.en), "virtual_read_num", p.read,
                "share_num", p.share, "tagsInfo", tags, "image_urls", s.urls(p.images),
                "form_type", p.videoUrl.isEmpty() ? 1 : 2,
                "video_url", p.videoUrl, "video_cover", s.url(p.videoCover), "video_id", p.videoId,
                "video_size_info", Store.obj("width", p.videoWidth, "height", p.videoHeight),
                "praised", s.praised(v, praiseType, p.id) ? 1 : 0, "praise_num", s.praiseNum(praiseType, p.id),
                "comment_num", s.commentsOf(p.topic, p.id).size(), "location", p.location, "coordinate", p.coordinate,
                "can_comment", p.canComment, "private_flag", p.privateFlag,
                "user_concerned", v != null && s.follows(v.id, p.uid) ? 1 : 0);
        if (!p.topic) {
            List<JSONObject> preview = new ArrayList<>();
            for (Comment c : topLevel(p)) {
                if (preview.size() < 2) {
                    preview.add(comment(c, r));
                }
            }
            o.put("comments", preview);
        } else {
            boolean voted = v != null && voted(v, p);
            o.put("top_num", p.top);
            o.put("topic_id", p.id);
            o.put("vote_options", options(p, v));
            o.put("vote_select", p.voteSelect);
            o.put("vote_time_limit", p.voteLimit);
            o.put("vote_user_num", voters(p));
            o.put("user_voted", !p.options.isEmpty() && open(p) && !voted ? 1 : 0);
            o.put("list_need_to_vote", new JSONArray());
        }
        return o;
    }

    private JSONObject comment(Comment c, Req r) {
        User a = s.users.get(c.uid);
        int type = c.topic ? 3 : 4;
        List<Comment> replies = s.replies(c.id);
        List<JSONObject> first = new ArrayList<>();
        for (Comment reply : replies) {
            if (first.size() < 2) {
                first.add(reply(reply, r));
            }
        }
        return Store.obj("id", c.id, "uid", c.uid, "nickname", a.nickname, "head_image", s.url(a.head),
                "content", c.content, "create_time", Store.ago(c.created, r.en), "image_urls", s.urls(c.images),
                "praised", s.praised(r.user, type, c.id) ? 1 : 0, "praise_num", s.praiseNum(type, c.id), "replys", first,
                "replys_num", replies.size());
    }

    private JSONObject reply(Comment c, Req r) {
        User a = s.users.get(c.uid);
        Comment parent = s.comments.get(c.parent);
        User pa = parent == null ? null : s.users.get(parent.uid);
        int type = c.topic ? 3 : 4;
        return Store.obj("id", c.id, "uid", c.uid, "parent_id", c.parent, "nickname", a.nickname,
                "parent_nickname", pa == null ? "" : pa.nickname, "head_image", s.url(a.head), "content", c.content,
                "create_time", Store.ago(c.created, r.en), "image_urls", s.urls(c.images),
                "praised", s.praised(r.user, type, c.id) ? 1 : 0, "praise_num", s.praiseNum(type, c.id));
    }

    private List<JSONObject> options(Post p, User v) {
        int total = 0;
        for (Vote x : s.votes) {
            if (x.topicId == p.id) total++;
        }
        List<JSONObject> out = new ArrayList<>();
        for (Option o : p.options) {
            int n = 0;
            boolean mine = false;
            for (Vote x : s.votes) {
                if (x.optionId == o.id) {
                    n++;
                    mine |= v != null && x.uid == v.id;
                }
            }
            out.add(Store.obj("id", o.id, "option", o.text, "vote_num", n,
                    "vote_percent", (total == 0 ? 0 : Math.round(n * 100f / total)) + "%",
                    "vote_progress", total == 0 ? 0f : n / (float) total, "is_user_voted_option", mine ? 1 : 0, "topic_id", p.id));
        }
        return out;
    }

    private boolean voted(User v, Post p) {
        for (Vote x : s.votes) {
            if (x.topicId == p.id && x.uid == v.id) return true;
        }
        return false;
    }

    private int voters(Post p) {
        Set<Integer> who = new LinkedHashSet<>();
        for (Vote x : s.votes) {
            if (x.topicId == p.id) who.add(x.uid);
        }
        return who.size();
    }

    private static boolean open(Post p) {
        return p.voteLimit <= 0 || System.currentTimeMillis() < p.created + p.voteLimit * 86400000L;
    }

    private List<Comment> topLevel(Post p) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : s.commentsOf(p.topic, p.id)) {
            if (c.parent == 0) out.add(0, c);
        }
        return out;
    }

    // ---- lists

    private static int hot(Store s, Post p) {
        return s.praiseNum(p.topic ? 1 : 2, p.id) * 3 + s.commentsOf(p.topic, p.id).size() * 2 + p.read / 10;
    }

    private List<Post> sorted(boolean topic, boolean hot, boolean pinned) {
        List<Post> all = new ArrayList<>(topic ? s.topics.values() : s.dynamics.values());
        Comparator<Post> c = hot ? Comparator.comparingInt((Post p) -> hot(s, p)).reversed() : Comparator.comparingLong((Post p) -> -p.created);
        if (pinned) {
            c = Comparator.comparingInt((Post p) -> -p.top).thenComparing(c);
        }
        all.sort(c);
        return all;
    }

    private List<JSONObject> beans(List<Post> posts, Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Post p : Store.page(posts, r)) {
            out.add(post(p, r));
        }
        return out;
    }

    /** dynamicList / topicList: keywords order:new|hot, self:1 or a tag name as plain text; or uid=&lt;id&gt;. */
    private Object list(Req r, boolean topic) throws Fail {
        Map<String, String> kw = r.kw();
        long author = -1;
        if ("1".equals(kw.getOrDefault("self", "").trim())) {
            // An anonymous viewer has no posts of its own.
            if (r.user == null) {
                return new ArrayList<>();
            }
            author = r.user.id;
        } else if (r.has("uid")) {
            author = r.id("uid");
            if (author < 0) {
                return new ArrayList<>();
            }
        }
        String tag = kw.getOrDefault("text", "").trim().replaceFirst("^#", "");
        boolean hot = "hot".equals(kw.get("order"));
        List<Post> out = new ArrayList<>();
        for (Post p : sorted(topic, hot, topic && author < 0)) {
            if (!s.listed(p, r.user) || author >= 0 && p.uid != author) continue;
            Tag t = s.tags.get(p.tagId);
            if (!tag.isEmpty() && (t == null || !t.name.equalsIgnoreCase(tag))) continue;
            out.add(p);
        }
        return beans(out, r);
    }

    private Object myConcernDynamic(Req r) throws Fail {
        User v = r.need();
        List<Post> out = new ArrayList<>();
        for (Post p : sorted(false, false, false)) {
            if (s.listed(p, v) && s.follows(v.id, p.uid)) out.add(p);
        }
        return beans(out, r);
    }

    private Object drafts(Req r, boolean topic) throws Fail {
        User v = r.need();
        List<Post> out = new ArrayList<>();
        for (Post p : sorted(topic, false, false)) {
            if (!p.deleted && p.drafts == 2 && p.uid == v.id) out.add(p);
        }
        return beans(out, r);
    }

    /** Topics the viewer commented on, most recent comment first. */
    private Object myReplyTopic(Req r) throws Fail {
        User v = r.need();
        List<Comment> mine = new ArrayList<>(s.comments.values());
        mine.sort(Comparator.comparingLong((Comment c) -> -c.created));
        Set<Post> out = new LinkedHashSet<>();
        for (Comment c : mine) {
            Post p = s.post(true, c.obj);
            if (c.topic && !c.deleted && c.uid == v.id && p != null && s.listed(p, v)) out.add(p);
        }
        return beans(new ArrayList<>(out), r);
    }

    /** A dynamic or topic the viewer may open: drafts and private ones only for their author. */
    private Post detail(Req r, boolean topic) throws Fail {
        Post p = s.post(topic, r.id("id"));
        boolean own = p != null && r.user != null && r.user.id == p.uid;
        if (p == null || p.deleted || s.user(p.uid) == null || !own && (p.drafts == 2 || p.privateFlag == 2)) {
            throw topic ? r.fail("话题不存在或已删除", "This topic does not exist") : r.fail("动态不存在或已删除", "This post does not exist");
        }
        return p;
    }

    // ---- publish and delete

    private Object push(Req r, boolean topic) throws Fail {
        User v = r.need();
        long id = r.id("id");
        Post p;
        if (id > 0) {
            p = s.post(topic, id);
            if (p == null || p.deleted || p.uid != v.id) {
                throw r.fail("只能编辑自己的内容", "You can only edit your own posts");
            }
        } else {
            p = new Post();
            p.topic = topic;
            p.uid = v.id;
        }
        int drafts = r.i("drafts_flag", 1) == 2 ? 2 : 1;
        boolean video = r.i("form_type", 1) == 2;
        List<String> images = video ? new ArrayList<>() : Store.jsonList(r.s("image_urls"));
        String videoUrl = "", videoId = "";
        int[] size = {0, 0};
        if (video) {
            videoId = r.s("video_id").trim();
            String key = s.videos.get(videoId);
            if (key == null || !s.files.containsKey(key)) {
                throw r.fail("视频不存在或尚未上传完成", "The video has not been uploaded");
            }
            videoUrl = s.url(key);
            size = videoSize(s.files.get(key));
        }
        String content = r.s("content").trim(), title = r.s("title").trim();
        if (content.isEmpty() && title.isEmpty() && images.isEmpty() && videoUrl.isEmpty()) {
            throw r.fail("内容不能为空", "The content is empty");
        }
        if (topic && r.has("vote_options")) {
            editOptions(p, r);
        }
        if (p.drafts == 2 && drafts == 1 || p.created == 0) {
            p.created = System.currentTimeMillis();
        }
        p.drafts = drafts;
        p.title = title;
        p.content = content;
        p.images = images;
        p.videoId = videoId;
        p.videoUrl = videoUrl;
        p.videoCover = video ? "video_cover.png" : "";
        p.videoWidth = size[0];
        p.videoHeight = size[1];
        String tagName = r.s("tag_name").trim().replaceFirst("^#", "");
        p.tagId = 0;
        if (!tagName.isEmpty()) {
            Tag t = s.tag(tagName);
            if (topic) t.topic = true;
            else t.dynamic = true;
            p.tagId = t.id;
        }
        if (!topic) {
            p.privateFlag = r.i("private_flag", 1) == 2 ? 2 : 1;
            p.canComment = r.i("can_comment", 1) == 2 ? 2 : 1;
            p.location = r.s("location").trim();
            String coord = r.s("coordinate").trim();
            p.coordinate = coord.contains("null") ? "" : coord;
        }
        if (p.id == 0) {
            p.id = topic ? s.nextTopic++ : s.nextPost++;
            (topic ? s.topics : s.dynamics).put(p.id, p);
        }
        r.message = drafts == 2 ? r.t("已保存到草稿箱", "Saved to drafts") : r.t("发布成功", "Published");
        return Store.obj("id", p.id);
    }

    /** The vote_options diff: add = new option, edit = rename an existing one, del = remove it with its votes. */
    private void editOptions(Post p, Req r) throws Fail {
        JSONArray list;
        try {
            list = JSON.parseArray(r.s("vote_options"));
        } catch (Exception e) {
            throw r.fail("投票选项格式错误", "Invalid vote options");
        }
        // Every entry is checked before any is applied, so a refused edit leaves the options as they were.
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (!"del".equals(o.getString("action")) && (o.getString("option") == null || o.getString("option").trim().isEmpty())) {
                throw r.fail("投票选项不能为空", "A vote option is empty");
            }
        }
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            String action = o.getString("action") == null ? "add" : o.getString("action");
            String text = o.getString("option") == null ? "" : o.getString("option").trim();
            Option old = null;
            for (Option x : p.options) {
                if (x.id == o.getIntValue("id") && p.id != 0) old = x;
            }
            if ("del".equals(action)) {
                if (old != null) {
                    p.options.remove(old);
                    final int gone = old.id;
                    s.votes.removeIf(x -> x.optionId == gone);
                }
            } else if ("edit".equals(action) && old != null) {
                old.text = text;
            } else {
                s.addOption(p, text);
            }
        }
        p.voteSelect = Math.max(1, Math.min(9, r.i("vote_select", 1)));
        p.voteLimit = Math.max(0, r.i("vote_time_limit", 0));
    }

    /** Width and height from an MP4's first video track header (tkhd); 0, 0 when there is none. */
    static int[] videoSize(byte[] b) {
        for (int i = 4; i + 4 <= b.length; i++) {
            if (b[i] == 't' && b[i + 1] == 'k' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int size = ((b[i - 4] & 0xff) << 24) | ((b[i - 3] & 0xff) << 16) | ((b[i - 2] & 0xff) << 8) | (b[i - 1] & 0xff);
                int end = i - 4 + size;
                if (size >= 92 && end <= b.length) {
                    int w = ((b[end - 8] & 0xff) << 8) | (b[end - 7] & 0xff);
                    int h = ((b[end - 4] & 0xff) << 8) | (b[end - 3] & 0xff);
                    if (w > 0 && h > 0) return new int[] {w, h};
                }
            }
        }
        return new int[] {0, 0};
    }

    private Object delete(Req r, boolean topic) throws Fail {
        User v = r.need();
        Post p = s.post(topic, r.id("id"));
        if (p == null || p.deleted || p.uid != v.id) {
            throw r.fail("只能删除自己的内容", "You can only delete your own posts");
        }
        p.deleted = true;
        r.message = r.t("删除成功", "Deleted");
        return null;
    }

    // ---- comments

    private Object comment(Req r, boolean topic) throws Fail {
        User v = r.need();
        Post p = s.post(topic, r.id(topic ? "topic_id" : "dynamic_id"));
        if (p == null || !s.listed(p, v)) {
            throw r.fail("内容不存在或已删除", "This post does not exist");
        }
        if (p.canComment == 2) {
            throw r.fail("该动态已关闭评论", "Comments are closed");
        }
        String content = r.s("content").trim();
        List<String> images = topic ? Store.jsonList(r.s("image_urls")) : new ArrayList<>();
        if (content.isEmpty() && images.isEmpty()) {
            throw r.fail("评论内容不能为空", "The comment is empty");
        }
        int parent = 0;
        long pid = r.id("parent_id");
        if (pid > 0) {
            Comment c = s.comments.get((int) pid);
            if (c == null || c.deleted || c.topic != topic || c.obj != p.id) {
                throw r.fail("评论不存在或已删除", "This comment does not exist");
            }
            parent = c.parent == 0 ? c.id : c.parent;
        }
        Comment c = new Comment();
        c.id = s.nextComment++;
        c.topic = topic;
        c.obj = p.id;
        c.uid = v.id;
        c.parent = parent;
        c.content = content;
        c.images = images;
        c.created = System.currentTimeMillis();
        s.comments.put(c.id, c);
        r.message = parent == 0 ? r.t("评论成功", "Comment posted") : r.t("回复成功", "Reply posted");
        return Store.obj("id", String.valueOf(c.id), "uid", v.id);
    }

    private Object commentList(Req r, boolean topic) throws Fail {
        Post p = s.post(topic, Store.parseId(r.kw().get(topic ? "topic_id" : "dynamic_id")));
        if (p == null || p.deleted) {
            throw topic ? r.fail("话题不存在或已删除", "This topic does not exist") : r.fail("动态不存在或已删除", "This post does not exist");
        }
        return Store.paged(topLevel(p), r, c -> comment(c, r));
    }

    private Object replyList(Req r) {
        return Store.paged(s.replies((int) Store.parseId(r.kw().get("parent_id"))), r, c -> reply(c, r));
    }

    private Object deleteComment(Req r) throws Fail {
        User v = r.need();
        Comment c = s.comments.get((int) r.id("id"));
        if (c == null || c.deleted || c.uid != v.id) {
            throw r.fail("只能删除自己的评论", "You can only delete your own comments");
        }
        c.deleted = true;
        for (Comment child : s.comments.values()) {
            if (child.parent == c.id) child.deleted = true;
        }
        r.message = r.t("删除成功", "Deleted");
        return null;
    }

    // ---- praise

    /** The liked object's author and "detail" for a praise row; null when it is gone. Comment types follow the comment's kind. */
    private JSONObject target(int type, int id, Req r) {
        if (type == 1 || type == 2) {
            Post p = s.post(type == 1, id);
            if (p == null || p.deleted || p.drafts == 2 || s.user(p.uid) == null) return null;
            User a = s.users.get(p.uid);
            return Store.obj("uid", a.id, "nickname", a.nickname, "head_image", s.url(a.head), "create_time", Store.ago(p.created, r.en),
                    "content", p.content, "image_urls", s.urls(p.images), "video_cover", s.url(p.videoCover),
                    "topic_id", type == 1 ? p.id : 0, "dynamic_id", type == 2 ? p.id : 0);
        }
        Comment c = s.comments.get(id);
        if (c == null || c.deleted || s.user(c.uid) == null) return null;
        Post p = s.post(c.topic, c.obj);
        if (p == null || p.deleted) return null;
        User a = s.users.get(c.uid);
        return Store.obj("uid", a.id, "nickname", a.nickname, "head_image", s.url(a.head), "create_time", Store.ago(c.created, r.en),
                "content", c.content, "image_urls", s.urls(c.images), "video_cover", "",
                "topic_id", c.topic ? c.obj : 0, "dynamic_id", c.topic ? 0 : c.obj);
    }

    private Object praise(Req r) throws Fail {
        User v = r.need();
        int type = r.i("type", 0);
        int id = (int) r.id("type_id");
        if (type == 3 || type == 4) {
            Comment c = s.comments.get(id);
            type = c != null && !c.topic ? 4 : 3;
        }
        if (type < 1 || type > 4 || target(type, id, r) == null) {
            throw r.fail("内容不存在或已删除", "This item does not exist");
        }
        final int t = type;
        if (r.i("praise_type", 1) == 2) {
            s.praises.removeIf(x -> x.uid == v.id && x.type == t && x.typeId == id);
            r.message = r.t("已取消点赞", "Like removed");
        } else {
            if (!s.praised(v, type, id)) {
                Praise p = new Praise();
                p.uid = v.id;
                p.type = type;
                p.typeId = id;
                p.time = System.currentTimeMillis();
                s.praises.add(p);
            }
            r.message = r.t("点赞成功", "Liked");
        }
        return null;
    }

    /** praiseActive (likes the viewer gave) or praisePassive (likes on the viewer's things); list type 3 = both comment kinds. */
    private Object praiseList(Req r, boolean active) throws Fail {
        User v = r.need();
        int type = r.i("type", 1);
        List<Praise> rows = new ArrayList<>(s.praises);
        rows.sort(Comparator.comparingLong((Praise p) -> -p.time));
        List<JSONObject> out = new ArrayList<>();
        for (Praise p : rows) {
            boolean kind = type == 3 ? p.type >= 3 : p.type == type;
            User liker = s.user(p.uid);
            JSONObject detail = kind && liker != null ? target(p.type, p.typeId, r) : null;
            if (detail == null) continue;
            boolean mine = active ? p.uid == v.id : detail.getIntValue("uid") == v.id && p.uid != v.id;
            if (mine) {
                out.add(Store.obj("type", p.type, "type_id", p.typeId, "nickname", liker.nickname,
                        "head_image", s.url(liker.head), "create_time", Store.ago(p.time, r.en), "detail", detail));
            }
        }
        return Store.page(out, r);
    }

    // ---- votes, tags, counters

    private Object vote(Req r) throws Fail {
        User v = r.need();
        Post p = s.post(true, r.id("topic_id"));
        if (p == null || p.deleted || p.options.isEmpty()) {
            throw r.fail("投票不存在", "There is no vote here");
        }
        if (!open(p)) {
            throw r.fail("投票已结束", "The vote has ended");
        }
        if (voted(v, p)) {
            throw r.fail("您已投过票", "already voted");
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (String x : Store.jsonList(r.s("option_ids"))) {
            ids.add((int) Store.parseId(x));
        }
        if (ids.isEmpty()) {
            throw r.fail("请选择投票选项", "Please choose an option");
        }
        if (ids.size() > p.voteSelect) {
            throw r.fail("最多可选" + p.voteSelect + "项", "Choose at most " + p.voteSelect);
        }
        for (int id : ids) {
            boolean known = false;
            for (Option o : p.options) known |= o.id == id;
            if (!known) {
                throw r.fail("投票选项不存在", "No such option");
            }
        }
        for (int id : ids) {
            Vote x = new Vote();
            x.uid = v.id;
            x.topicId = p.id;
            x.optionId = id;
            s.votes.add(x);
        }
        r.message = r.t("投票成功", "Voted");
        return Store.obj("vote_user_num", voters(p), "vote_options", options(p, v));
    }

    /** tagSel: keywords order:dynamic|topic and tag_name:&lt;text&gt;; names containing the text, prefix matches and the most used first. */
    private Object tagSel(Req r) {
        Map<String, String> kw = r.kw();
        String order = kw.getOrDefault("order", "");
        String name = kw.getOrDefault("tag_name", "").trim().replaceFirst("^#", "").toLowerCase();
        List<Tag> found = new ArrayList<>();
        for (Tag t : s.tags.values()) {
            boolean kind = "topic".equals(order) ? t.topic : "dynamic".equals(order) ? t.dynamic : t.topic || t.dynamic;
            if (kind && t.name.toLowerCase().contains(name)) found.add(t);
        }
        found.sort(Comparator.comparingInt((Tag t) -> t.name.toLowerCase().startsWith(name) ? 0 : 1)
                .thenComparingInt(t -> -uses(t)));
        return Store.paged(found, r, t -> Store.obj("id", t.id, "name", t.name));
    }

    private int uses(Tag t) {
        int n = 0;
        for (Post p : s.dynamics.values()) {
            if (!p.deleted && p.tagId == t.id) n++;
        }
        for (Post p : s.topics.values()) {
            if (!p.deleted && p.tagId == t.id) n++;
        }
        return n;
    }

    /** read: type 1 topic, 2 dynamic. */
    private Object read(Req r) throws Fail {
        Post p = s.post(r.i("type", 0) == 1, r.id("type_id"));
        if (p == null || p.deleted) {
            throw r.fail("内容不存在", "No such item");
        }
        p.read++;
        return null;
    }

    /** share: type 1 dynamic, 2 topic (the reverse of read). */
    private Object share(Req r) throws Fail {
        Post p = s.post(r.i("type", 0) == 2, r.id("id"));
        if (p == null || p.deleted) {
            throw r.fail("内容不存在", "No such item");
        }
        p.share++;
        return Store.obj("share_num", p.share);
    }
}
