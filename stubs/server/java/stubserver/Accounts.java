// Part of the stub API server that stands in for the app's real server: codes, login, profile, follow, shield and blacklist.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;
import stubserver.Store.Post;
import stubserver.Store.Shield;
import stubserver.Store.User;

/**
 * Serves the account endpoints of the stub server by registering handlers under their API names,
 * each reading a request, checking it and changing the shared Store. Phone and e-mail changes are
 * gated by codes that sendcode or sendEmail stored under the same key: area code plus digits, or
 * the e-mail itself. Follows are kept as "follower>followed" strings, and blocks as Shield rows.
 * userInfo builds the profile shape that login, userinfo and rongyunUserInfo return, and it hides
 * private fields from anyone but the user.
 */
class Accounts {
    private final Store s;

    Accounts(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> api) {
        api.put("sendcode", this::sendcode);
        api.put("userRegiste", this::userRegiste);
        api.put("app_bind_phone", this::bindPhone);
        api.put("editPhone", this::editPhone);
        api.put("sendEmail", this::sendEmail);
        api.put("cancelAccount", this::cancelAccount);
        api.put("userinfo", this::userinfo);
        api.put("rongyunUserInfo", this::rongyunUserInfo);
        api.put("userInfoUp", this::userInfoUp);
        api.put("addUserConcern", this::addUserConcern);
        api.put("myConcerns", r -> followList(r, true));
        api.put("myFans", r -> followList(r, false));
        api.put("myFollows", this::myFollows);
        api.put("shield", this::shield);
        api.put("blacklist", this::blacklist);
        api.put("del_blackuser", this::delBlackuser);
    }

    /** The UserInfo shape; phone, e-mail and ry_token only for the user themself; counts of what the viewer may list. */
    JSONObject userInfo(User u, User viewer) {
        // Private fields are shown only when viewer and user are the same account; a null viewer
        // sees none. Drafts (drafts == 2) are counted whether or not they are listed, while other
        // posts count only if s.listed lets this viewer see them. Disabled users add to neither
        // the follow count nor the fan count.
        boolean self = viewer != null && viewer.id == u.id;
        int dyn = 0, top = 0, drafts = 0;
        for (Post p : s.dynamics.values()) {
            if (!p.deleted && p.uid == u.id) {
                if (p.drafts == 2) drafts++;
                else if (s.listed(p, viewer)) dyn++;
            }
        }
        for (Post p : s.topics.values()) {
            if (!p.deleted && p.uid == u.id) {
                if (p.drafts == 2) drafts++;
                else if (s.listed(p, viewer)) top++;
            }
        }
        int concern = 0, fans = 0;
        for (User o : s.users.values()) {
            if (!o.disabled && s.follows(u.id, o.id)) concern++;
            if (!o.disabled && s.follows(o.id, u.id)) fans++;
        }
        return Store.obj("id", u.id, "nickname", u.nickname, "head_image", s.url(u.head), "phone", self ? u.phone : "",
                "phone_country_code", self ? u.area : "", "email", self ? u.email : "", "ry_token", self ? u.ryToken : "",
                "target_id", u.targetId, "type", u.type, "sex", u.sex, "birthday", u.birthday, "city", u.city,
                "dynamic_num", dyn, "topic_num", top, "concern_num", concern, "fans_num", fans, "drafts_num", self ? drafts : 0,
                "user_concern", viewer != null && s.follows(viewer.id, u.id) ? 1 : 0);
    }

    private static String area(String a) {
        // Examples: "+44 " gives "44", while "" or "null" gives the default "86".
        String t = a.trim().replace("+", "");
        return t.isEmpty() || "null".equals(t) ? "86" : t;
    }

    private static String phone(Req r, String name) throws Fail {
        String p = r.s(name).trim();
        // The number is matched after trimming and must be all digits, so "+8613800000000" is
        // rejected; the area code goes in its own field.
        if (!p.matches("\\d{5,15}")) {
            throw r.fail("请输入正确的手机号", "Please enter a valid phone number");
        }
        return p;
    }

    private Object sendcode(Req r) throws Fail {
        // The code is keyed by the area code and the number joined with no separator, e.g. "86"
        // and "13800000000" give "8613800000000"; code() must build the same key to find it.
        s.sendCode(area(r.s("area")) + phone(r, "phone"), "sms");
        r.message = r.t("验证码已发送", "Code sent");
        return null;
    }

    private void code(Req r, String to) throws Fail {
        if (!s.checkCode(to, r.s("vcode"))) {
            throw r.fail("验证码错误或已过期", "Wrong or expired code");
        }
    }

    private JSONObject login(Req r, User u) {
        // The user is passed as their own viewer, so the login reply carries phone, e-mail and
        // ry_token, and a new session token is added to it.
        JSONObject info = userInfo(u, u);
        info.put("token", s.newToken(u));
        r.message = r.t("登录成功", "Logged in");
        return info;
    }

    private User create(String area, String phone, String nickname, String head) {
        User u = new User();
        u.area = area;
        u.phone = phone;
        // A missing nickname becomes "用户" plus the last four digits, e.g. "13800001234" gives
        // "用户1234"; Math.max keeps substring in range for numbers shorter than four digits.
        u.nickname = nickname.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname;
        u.head = head.isEmpty() ? "avatar_default.png" : head;
        s.addUser(u);
        s.log.accept("new user " + u.id + " " + u.nickname + " +" + area + " " + phone);
        return u;
    }

    private Object userRegiste(Req r) throws Fail {
        String area = area(r.s("phone_country_code")), phone = phone(r, "phone");
        // The code is checked before the lookup, so a wrong code neither logs in nor creates an
        // account. A known number logs into its account; any other number gets a new account with
        // default name and avatar.
        code(r, area + phone);
        User u = s.byPhone(area, phone);
        return login(r, u != null ? u : create(area, phone, "", ""));
    }

    private Object bindPhone(Req r) throws Fail {
        String area = area(r.s("phone_country_code")), phone = phone(r, "phone");
        code(r, area + phone);
        User u = s.byPhone(area, phone);
        if (u == null) {
            // The nickname and avatar sent here apply only to a new account; an existing account
            // with this number logs in unchanged.
            u = create(area, phone, r.s("nickname").trim(), r.s("head_image").trim());
        }
        return login(r, u);
    }

    private Object editPhone(Req r) throws Fail {
        User u = r.need();
        String area = area(r.s("area")), phone = phone(r, "phone");
        // The old number is compared only when one is sent, and only against the digits, not the
        // area code.
        if (!r.s("old_phone").trim().isEmpty() && !r.s("old_phone").trim().equals(u.phone)) {
            throw r.fail("原手机号不正确", "The old phone number does not match");
        }
        code(r, area + phone);
        User other = s.byPhone(area, phone);
        // Entering the account's own current number passes this check, since other is then the
        // same user.
        if (other != null && other != u) {
            throw r.fail("该手机号已被其他账号使用", "This phone number is used by another account");
        }
        u.area = area;
        u.phone = phone;
        r.message = r.t("手机号修改成功，请重新登录", "Phone number changed, please log in again");
        return null;
    }

    private Object sendEmail(Req r) throws Fail {
        String email = r.s("email").trim();
        // The address needs one @ and a dot in the part after it; the code is stored under the
        // trimmed address, which userInfoUp later checks along with ecode.
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw r.fail("请输入正确的邮箱", "Please enter a valid e-mail address");
        }
        s.sendCode(email, "mail");
        r.message = r.t("验证码已发送到邮箱", "Code sent to your e-mail");
        return null;
    }

    private Object cancelAccount(Req r) throws Fail {
        User u = r.need();
        // The account is only flagged. Follow counts and follow lists skip disabled users, but
        // their posts and shield rows stay.
        u.disabled = true;
        s.log.accept("user " + u.id + " cancelled");
        r.message = r.t("账号已注销", "Account cancelled");
        return null;
    }

    private Object userinfo(Req r) throws Fail {
        long uid = r.id("uid");
        // A negative uid means that none was given, so the requester's own profile is returned.
        // The viewer is r.user, so private fields appear only when the requester asks for
        // themself.
        User u = uid < 0 ? r.need() : s.user(uid);
        if (u == null) {
            throw r.fail("用户不存在", "No such user");
        }
        return userInfo(u, r.user);
    }

    private Object rongyunUserInfo(Req r) throws Fail {
        // Looks the user up by chat target id, so the chat screens can show names and avatars for
        // a conversation.
        User u = s.byTarget(r.s("target_id").trim());
        if (u == null) {
            throw r.fail("用户不存在", "No such user");
        }
        return userInfo(u, r.user);
    }

    private Object userInfoUp(Req r) throws Fail {
        User u = r.need();
        // Only the first field present, checked in this order, is saved; any other fields in the
        // same request are ignored.
        if (r.has("nickname")) {
            String n = r.s("nickname").trim();
            if (n.isEmpty()) {
                throw r.fail("昵称不能为空", "The nickname is empty");
            }
            u.nickname = n;
        } else if (r.has("email")) {
            String email = r.s("email").trim();
            if (!s.checkCode(email, r.s("ecode"))) {
                throw r.fail("验证码错误或已过期", "Wrong or expired code");
            }
            u.email = email;
        } else if (r.has("sex")) {
            // A value of 2 is kept; any other value, or a missing one, is stored as 1.
            u.sex = r.i("sex", 1) == 2 ? 2 : 1;
        } else if (r.has("city")) {
            u.city = r.s("city").trim();
        } else if (r.has("birthday")) {
            if (r.s("birthday").trim().isEmpty()) {
                throw r.fail("生日不能为空", "The birthday is empty");
            }
            u.birthday = r.s("birthday").trim();
        } else if (r.has("head_image")) {
            if (r.s("head_image").trim().isEmpty()) {
                throw r.fail("头像不能为空", "The avatar is empty");
            }
            u.head = r.s("head_image").trim();
        } else {
            throw r.fail("没有要修改的内容", "Nothing to change");
        }
        r.message = r.t("修改成功", "Saved");
        return null;
    }

    private Object addUserConcern(Req r) throws Fail {
        User u = r.need();
        User target = s.user(r.id("cuid"));
        if (target == null) {
            throw r.fail("用户不存在", "No such user");
        }
        if (target.id == u.id) {
            throw r.fail("不能关注自己", "You cannot follow yourself");
        }
        if ("1".equals(r.s("cancel").trim())) {
            // A follow is the string follower id, ">" and followed id, e.g. user 3 following user
            // 7 is "3>7".
            s.follows.remove(u.id + ">" + target.id);
            r.message = r.t("已取消关注", "Unfollowed");
        } else {
            s.follows.add(u.id + ">" + target.id);
            r.message = r.t("关注成功", "Followed");
        }
        return null;
    }

    /** myConcerns (whom the user follows) or myFans (who follows the user); the user is `uid` or the viewer. */
    private Object followList(Req r, boolean concerns) throws Fail {
        long uid = r.id("uid");
        User whose = uid < 0 ? r.need() : s.user(uid);
        if (whose == null) {
            throw r.fail("用户不存在", "No such user");
        }
        // The filter is a case-insensitive substring of the nickname; a missing or empty filter
        // matches every user.
        String name = r.kw().getOrDefault("nickname", "").trim().toLowerCase();
        List<JSONObject> out = new ArrayList<>();
        for (User o : s.users.values()) {
            boolean row = concerns ? s.follows(whose.id, o.id) : s.follows(o.id, whose.id);
            if (row && !o.disabled && o.nickname.toLowerCase().contains(name)) {
                // user_concern tells whether the requester, not the listed user, follows each row,
                // so it is 0 for every row when nobody is logged in.
                out.add(Store.obj("uid", o.id, "nickname", o.nickname, "head_image", s.url(o.head),
                        "user_concern", r.user != null && s.follows(r.user.id, o.id) ? 1 : 0));
            }
        }
        return Store.page(out, r);
    }

    private Object myFollows(Req r) throws Fail {
        User u = r.need();
        List<User> follows = new ArrayList<>();
        for (User o : s.users.values()) {
            if (!o.disabled && s.follows(u.id, o.id)) {
                follows.add(o);
            }
        }
        return Store.paged(follows, r, o -> Store.obj("id", o.id, "nickname", o.nickname, "head_image", s.url(o.head),
                "target_id", o.targetId, "type", o.type));
    }

    private Object shield(Req r) throws Fail {
        User u = r.need();
        int type = r.i("type", 0);
        long target = r.id("shield_id");
        // Type 1 blocks a dynamic, 2 a topic and 3 a user; any other type finds nothing and fails
        // here. Post ids are cast to int to match the map keys.
        boolean exists = type == 1 && s.dynamics.containsKey((int) target) || type == 2 && s.topics.containsKey((int) target)
                || type == 3 && s.user(target) != null;
        if (!exists) {
            throw r.fail("屏蔽的对象不存在", "Nothing to block");
        }
        if (type == 3 && target == u.id) {
            throw r.fail("不能拉黑自己", "You cannot block yourself");
        }
        // Blocking the same target twice adds no second row.
        if (!s.shielded(u, type, (int) target)) {
            Shield row = new Shield();
            row.uid = u.id;
            row.type = type;
            row.target = (int) target;
            s.shields.add(row);
        }
        r.message = type == 3 ? r.t("已拉黑", "User blocked") : r.t("屏蔽成功", "Hidden");
        return null;
    }

    private Object blacklist(Req r) throws Fail {
        User u = r.need();
        List<JSONObject> out = new ArrayList<>();
        // Only user blocks (type 3) are listed, the whole list at once without paging; rows whose
        // user is no longer found are skipped.
        for (Shield row : s.shields) {
            User o = s.user(row.target);
            if (row.uid == u.id && row.type == 3 && o != null) {
                out.add(Store.obj("uid", o.id, "nickname", o.nickname, "head_image", s.url(o.head)));
            }
        }
        return out;
    }

    private Object delBlackuser(Req r) throws Fail {
        User u = r.need();
        long uid = r.id("uid");
        boolean removed = false;
        // The iterator's remove drops every matching row while looping, which removing straight
        // from the list would break.
        for (Iterator<Shield> it = s.shields.iterator(); it.hasNext(); ) {
            Shield row = it.next();
            if (row.uid == u.id && row.type == 3 && row.target == uid) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw r.fail("该用户不在黑名单中", "This user is not blocked");
        }
        r.message = r.t("已移出黑名单", "Removed from the blacklist");
        return null;
    }
}
