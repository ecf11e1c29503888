/*
 * Answers the app's sign-in and start-up calls from the JSON in s.store: register ties each path
 * to a handler, and the handlers build Gson replies with the helpers at the end. Both login APIs
 * go through login(), which resolves the name with user() and checks the password and disabled
 * flag, then OTP, privacy policy and first login in that order. It gives action 3, 2, 1 or 0, with
 * a token from newToken only for 1 and 0. Handlers change the stored users in place, so a login
 * needing OTP passes only once OtpSent is set, as GenerateOTP does, and one needing the policy
 * only once PrivacyPolicyAccepted is set.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Call;

/**
 * Start: the server check, login through both APIs with its pending actions (OTP, privacy policy,
 * first-login password change), password policy and reset, the home page's user, configuration,
 * module and licence answers, and logout.
 */
final class AuthHandlers {
    static final String BAD_LOGIN = "Invalid Login Name or password.";
    static final String BAD_OTP = "Invalid OTP.";
    static final String NO_OTP = "OTP authentication is not enabled for this user.";
    static final String BAD_CURRENT = "The entered current password is invalid.";
    static final String BAD_POLICY = "The value provided for the password does not meet the length, complexity or history requirement.";

    private AuthHandlers() {
    }

    static void register(StubServer s) {
        s.api("Utilities/IsIntendedURL", c -> new JsonPrimitive("WrenchMobil"));
        s.api("Access/GetServerDetailsBasedOnSVCURL", c -> serverList(s, c));
        s.api("FileManager/GetServerDetails", c -> merge(s.reply(c), server(s)));
        s.web("AccessControl/DisplayUserPrivacyPolicy", c -> "<html><body><p>" + s.store.get("privacyPolicy").getAsString() + "</p></body></html>");
        s.api("Access/Login", c -> apiLogin(s, c));
        s.nucleus("AccessControl/Login", c -> nucleusLogin(s, c));
        s.nucleus("AccessControl/GenerateOTP", c -> generateOtp(s, c));
        s.nucleus("Master/GetUserList", c -> userList(s, c));
        s.api("Access/AcceptPrivacyPolicy", c -> acceptPrivacyPolicy(s, c));
        s.api("Utilities/PasswordPolicies", c -> passwordPolicies(s, c));
        s.api("Administration/ResetPassword", c -> resetPassword(s, c));
        s.api("Utilities/GetControlSettings", c -> merge(s.reply(c), s.store.getAsJsonObject("controlSettings")));
        s.api("Utilities/GetLoggedInUserDetails", c -> loggedInUser(s, c));
        s.api("Utilities/GetUserDetails", c -> userDetails(s, c));
        s.api("Utilities/GetOrganisationLogo", c -> logo(s, c));
        s.api("Utilities/GetApplicationConfiguration", c -> with(s.reply(c), "applicationConfigDetails", one(s.store.get("applicationConfiguration"))));
        s.api("Utilities/GetPlugInObjectsConfigurationInfo", c -> pluginObjects(s, c));
        s.nucleus("Utilities/GetModuleLicenseDetails", c -> moduleLicences(s, c));
        s.api("FileManager/GetTempFilePath", c -> tempPath(s, c));
        s.nucleus("FileManager/GetTempFilePath", c -> nucleusTempPath(s, c));
        s.api("Access/Logout", c -> logout(s, c));
    }

    /** The server's addresses; the stand-in is reached at the same address inside and outside. */
    static JsonObject server(StubServer s) {
        JsonObject o = s.store.getAsJsonObject("server").deepCopy();
        o.addProperty("AtomServiceURL", s.serviceUrl());
        o.addProperty("AtomServiceExternalURL", s.serviceUrl());
        o.addProperty("NucleusWebAPIUrl", s.nucleusUrl());
        o.addProperty("WebAPIExternalUrl", s.nucleusUrl());
        o.addProperty("ServerUrl", s.webUrl());
        o.addProperty("internalServerUrl", s.webUrl());
        return o;
    }

    static JsonObject serverList(StubServer s, Call c) {
        JsonObject server = server(s);
        String url = c.str("InputSVCURL");
        JsonArray list = new JsonArray();
        if (server.get("AtomServiceURL").getAsString().equalsIgnoreCase(url) || server.get("AtomServiceExternalURL").getAsString().equalsIgnoreCase(url)) {
            list.add(server);
        }
        return with(s.reply(c), "ServerDetailsList", list);
    }

    /** The user a login names: login name, or mail id / mobile number where control settings allow. */
    static JsonObject user(StubServer s, String name) {
        if (name == null) return null;
        JsonObject settings = s.store.getAsJsonObject("controlSettings");
        JsonObject u = s.find("users", "LoginName", name);
        if (u == null && settings.get("EmailLoginEnabled").getAsInt() == 1) u = s.find("users", "ExternalMailId", name);
        if (u == null && settings.get("PhoneLoginEnabled").getAsInt() == 1) u = s.find("users", "MobileNo", name);
        return u;
    }

    /** Outcome of a login: an error, or the action the user must take and (for none / reset) a token. */
    static final class Login {
        JsonObject user;
        String error;
        int action;
        String token = "";
    }

    static Login login(StubServer s, String name, String password, String otp) {
        Login l = new Login();
        JsonObject u = user(s, name);
        l.user = u;
        if (u == null || is(u, "IsDisabled") || !str(u, "Password").equals(password)) {
            l.error = BAD_LOGIN;
            return l;
        }
        if (is(u, "OtpRequired")) {
            l.action = 3;
            if (otp == null || otp.isEmpty()) return l;
            if (!is(u, "OtpSent") || !otp.equals(str(u, "Otp"))) {
                l.error = BAD_OTP;
                return l;
            }
            u.addProperty("OtpSent", 0);
        }
        if (!is(u, "PrivacyPolicyAccepted")) {
            l.action = 2;
            return l;
        }
        l.action = is(u, "FirstLogin") ? 1 : 0;
        l.token = s.newToken(u);
        return l;
    }

    /** Access/Login: LoginResponse; no ErrorMsg on success, as the login screens test for null. */
    static JsonObject apiLogin(StubServer s, Call c) {
        Login l = login(s, c.str("LoginName"), c.str("Password"), c.str("OTP"));
        JsonObject o = new JsonObject();
        if (l.error != null) return with(o, "ErrorMsg", one(new JsonPrimitive(l.error)));
        o.addProperty("Token", l.token);
        o.addProperty("LoginAction", l.action);
        o.addProperty("UserId", l.user.get("UserID").getAsInt());
        o.addProperty("LoginId", str(l.user, "LoginID"));
        o.addProperty("LoginName", str(l.user, "LoginName"));
        o.addProperty("ServerId", Integer.parseInt(str(s.store.getAsJsonObject("server"), "ServerIdentifier")));
        o.addProperty("ServerUrl", s.webUrl());
        o.addProperty("PrivateServerUrl", s.webUrl());
        o.addProperty("ServiceUrl", s.serviceUrl());
        o.addProperty("ExternalServiceUrl", s.serviceUrl());
        o.addProperty("NucleusWebAPIUrl", s.nucleusUrl());
        o.addProperty("ExternalWebAPIUrl", s.nucleusUrl());
        o.addProperty("Language", str(s.store.getAsJsonObject("server"), "Language"));
        return o;
    }

    /** AccessControl/Login: DataResponse whose DataList.LOGIN row holds TOKEN, LOGIN_ID, ACTION_FLAG, USER_ID. */
    static JsonObject nucleusLogin(StubServer s, Call c) {
        Login l = login(s, c.str("LOGIN_NAME"), c.str("PASSWORD"), c.str("OTP"));
        JsonObject o = process(s, c, l.error);
        JsonArray rows = new JsonArray();
        if (l.error == null) {
            JsonObject row = new JsonObject();
            row.addProperty("TOKEN", l.token);
            row.addProperty("LOGIN_ID", str(l.user, "LoginID"));
            row.addProperty("ACTION_FLAG", l.action);
            row.addProperty("USER_ID", l.user.get("UserID").getAsInt());
            rows.add(fields(row));
        }
        if (!l.token.isEmpty()) o.addProperty("Token", l.token);
        return with(o, "DataList", with(new JsonObject(), "LOGIN", rows));
    }

    /** Sends the user's OTP (marks it sent); the login that follows must carry it. */
    static JsonObject generateOtp(StubServer s, Call c) {
        JsonObject u = user(s, c.str("AUTHENTICATION_ID"));
        String error = null;
        if (u == null || !str(u, "Password").equals(c.str("AUTHENTICATION_PASSWORD"))) error = BAD_LOGIN;
        else if (!is(u, "OtpRequired")) error = NO_OTP;
        else u.addProperty("OtpSent", 1);
        return process(s, c, error);
    }

    /** Users as Nucleus rows, filtered by filterCriteria; disabled users only when asked for. */
    static JsonObject userList(StubServer s, Call c) {
        boolean disabled = false;
        JsonArray props = c.body.getAsJsonArray("objectProperties");
        for (int i = 0; props != null && i < props.size(); i++) {
            JsonObject p = props.get(i).getAsJsonObject();
            if (str(p, "PROPERTY").equals("INCLUDE_DISABLED_USER") && str(p, "PROPERTY_VALUE").equals("1")) disabled = true;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("users")) {
            JsonObject row = userRow(e.getAsJsonObject());
            if ((disabled || !is(row, "IS_DISABLED_USER")) && matches(row, c.body.getAsJsonArray("filterCriteria"))) rows.add(fields(row));
        }
        JsonObject data = with(new JsonObject(), "USER_INFO", rows);
        return with(process(s, c, null), "DataList", with(data, "USER_LIST", rows));
    }

    static JsonObject userRow(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("USER_ID", u.get("UserID").getAsInt());
        r.addProperty("LOGIN_NAME", str(u, "LoginName"));
        r.addProperty("USER_NAME", str(u, "UserName"));
        r.addProperty("EXT_MAIL_ID", str(u, "ExternalMailId"));
        r.addProperty("PRIMARY_USER_GROUP", str(u, "PrimaryUserGroup"));
        r.addProperty("IMAGE_FILE_ID", u.get("ImageFileId").getAsInt());
        r.addProperty("IS_DISABLED_USER", u.get("IsDisabled").getAsInt());
        r.addProperty("ORIGIN", u.get("Origin").getAsInt());
        r.addProperty("ORIGIN_ID", u.get("OriginId").getAsInt());
        for (String k : new String[]{"OriginCode", "OriginName"}) r.addProperty(k, str(u, k));
        for (String k : new String[]{"OriginCodeId", "OriginId"}) r.addProperty(k, u.get(k).getAsInt());
        return r;
    }

    /**
     * True when the row meets every criterion whose property (alias "UM." etc. left off) names one
     * of its fields, compared ignoring case and underscores: equal, not equal, starts with,
     * contains, any of / none of a comma list.
     */
    static boolean matches(JsonObject row, JsonArray criteria) {
        for (int i = 0; criteria != null && i < criteria.size(); i++) {
            JsonObject f = criteria.get(i).getAsJsonObject();
            String property = str(f, "PROPERTY").replaceAll("^.*\\.", "").replace("USERDISABLED", "IS_DISABLED_USER");
            String field = null;
            for (String k : row.keySet()) if (k.replace("_", "").equalsIgnoreCase(property.replace("_", ""))) field = k;
            if (field == null) continue;
            String v = str(row, field).toLowerCase(), want = str(f, "PROPERTY_VALUE").toLowerCase();
            if (want.endsWith(".0") && v.matches("-?\\d+")) want = want.substring(0, want.length() - 2);
            boolean anyOf = (',' + want.replace(" ", "") + ',').contains(',' + v + ',');
            int op = f.has("OPERATOR") ? f.get("OPERATOR").getAsInt() : 1;
            boolean ok = op == 3 ? !v.equals(want) : op == 2 ? v.startsWith(want) : op == 5 ? v.contains(want)
                    : op == 13 ? anyOf : op == 14 ? !anyOf : v.equals(want);
            if (!ok) return false;
        }
        return true;
    }

    static JsonObject acceptPrivacyPolicy(StubServer s, Call c) {
        JsonObject u = user(s, c.str("LoginName"));
        if (u == null || !str(u, "Password").equals(c.str("Password"))) return s.error(c, BAD_LOGIN);
        u.addProperty("PrivacyPolicyAccepted", 1);
        return ok(s, c);
    }

    static JsonObject passwordPolicies(StubServer s, Call c) {
        JsonObject p = s.store.getAsJsonObject("passwordPolicy").deepCopy();
        StringBuilder text = new StringBuilder("\n- " + p.get("CharLengthFrom").getAsInt() + " to " + p.get("CharLengthTo").getAsInt() + " characters");
        if (is(p, "IsUpperCase")) text.append("\n- at least one upper-case letter");
        if (is(p, "IsLowerCase")) text.append("\n- at least one lower-case letter");
        if (is(p, "IsNumeric")) text.append("\n- at least one digit");
        if (is(p, "IsSpecialChar")) text.append("\n- at least one special character");
        if (is(p, "DiffPreviousPassCount")) text.append("\n- different from the current password");
        p.addProperty("DisplayPloicies", text.toString());
        return with(s.reply(c), "PasswordPoliciesResponse", one(p));
    }

    static boolean meetsPolicy(StubServer s, String password, String current) {
        JsonObject p = s.store.getAsJsonObject("passwordPolicy");
        return password != null && password.length() >= p.get("CharLengthFrom").getAsInt() && password.length() <= p.get("CharLengthTo").getAsInt()
                && (!is(p, "IsUpperCase") || password.matches(".*[A-Z].*")) && (!is(p, "IsLowerCase") || password.matches(".*[a-z].*"))
                && (!is(p, "IsNumeric") || password.matches(".*\\d.*")) && (!is(p, "IsSpecialChar") || password.matches(".*[^A-Za-z0-9].*"))
                && (!is(p, "DiffPreviousPassCount") || !password.equals(current));
    }

    /**
     * Changes the selected user's password. The current password must match, or be left empty by
     * that user on the first login; the new one must meet the policy where it is enforced.
     */
    static JsonObject resetPassword(StubServer s, Call c) {
        JsonArray selected = c.body.getAsJsonArray("selectedUser");
        String name = selected != null && selected.size() > 0 ? str(selected.get(0).getAsJsonObject(), "LoginName") : c.str("LoginName");
        JsonObject u = user(s, name);
        if (u == null) return s.error(c, BAD_LOGIN);
        String current = c.str("ExistingPassword");
        boolean firstLogin = c.user == u && is(u, "FirstLogin");
        if (current == null || current.isEmpty() ? !firstLogin : !current.equals(str(u, "Password"))) return s.error(c, BAD_CURRENT);
        String next = c.str("NewPassword");
        int enforced = c.integer("IsStrongPasswordEnforced", s.store.getAsJsonObject("controlSettings").get("IsStrongPasswordEnforced").getAsInt());
        if (next == null || enforced == 1 && !meetsPolicy(s, next, str(u, "Password"))) return s.error(c, BAD_POLICY);
        u.addProperty("Password", next);
        u.addProperty("FirstLogin", 0);
        return ok(s, c);
    }

    /** HomeRequest carries the login name only (no token). */
    static JsonObject loggedInUser(StubServer s, Call c) {
        JsonObject u = c.str("LoginName") != null ? s.find("users", "LoginName", c.str("LoginName")) : c.user;
        if (u == null) return s.error(c, BAD_LOGIN);
        JsonObject o = s.reply(c);
        o.addProperty("UserName", str(u, "UserName"));
        return o;
    }

    static JsonObject userDetails(StubServer s, Call c) {
        JsonObject u = s.find("users", "LoginName", c.str("LoginName"));
        if (u == null) return s.error(c, BAD_LOGIN);
        JsonObject d = u.deepCopy();
        for (String secret : new String[]{"Password", "Otp", "OtpSent"}) d.remove(secret);
        return with(s.reply(c), "UserDetailsListResponse", one(d));
    }

    static JsonObject logo(StubServer s, Call c) {
        JsonObject l = s.find("logos", "LogoType", c.str("LogoType") == null ? "M" : c.str("LogoType"));
        return l == null ? s.error(c, "No logo is configured.") : merge(s.reply(c), l);
    }

    /** Module configuration; licence flags always refuse. */
    static JsonObject pluginObjects(StubServer s, Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("pluginObjects")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("ObjectLicenseEnabled", 0);
            list.add(o);
        }
        return with(s.reply(c), "ModuleConfigurationInfoList", list);
    }

    /** Module licence details: every module asked for, never licensed. */
    static JsonObject moduleLicences(StubServer s, Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("modules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("LICENSED", 0);
            if (matches(m, c.body.getAsJsonArray("filterCriteria"))) rows.add(fields(m));
        }
        return with(process(s, c, null), "DataList", with(new JsonObject(), "MODULE_DETAILS", rows));
    }

    static String tempFolder(StubServer s, Call c) {
        String login = c.user != null ? str(c.user, "LoginName") : c.str("LoginName");
        return s.store.get("tempFolder").getAsString() + "\\" + login;
    }

    static JsonObject tempPath(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        o.addProperty("TemporaryPath", tempFolder(s, c));
        return o;
    }

    static JsonObject nucleusTempPath(StubServer s, Call c) {
        JsonObject row = new JsonObject();
        row.addProperty("TEMP_PATH", tempFolder(s, c));
        return with(process(s, c, null), "DataList", with(new JsonObject(), "TEMP_PATH", one(fields(row))));
    }

    /** Drops the token; the answer carries none, so the app keeps nothing of the session. */
    static JsonObject logout(StubServer s, Call c) {
        if (c.str("Token") != null) s.tokens.remove(c.str("Token"));
        JsonObject o = s.reply(c);
        o.remove("Token");
        return o;
    }

    // ---- helpers ----

    /** A Nucleus answer: the envelope plus one process detail with the error, if any. */
    static JsonObject process(StubServer s, Call c, String error) {
        JsonObject d = new JsonObject();
        d.addProperty("ProcessId", 1);
        d.addProperty("ProcessStatus", error == null ? 1 : 0);
        d.add("ErrorDetails", StubServer.errorDetails(error));
        return with(s.reply(c), "ProcessDetails", one(d));
    }

    /** A Nucleus row: FieldName / ValueType (0 whole number, 1 text) / Value for each property. */
    static JsonArray fields(JsonObject row) {
        JsonArray a = new JsonArray();
        for (String k : row.keySet()) {
            JsonElement v = row.get(k);
            JsonObject f = new JsonObject();
            f.addProperty("FieldName", k);
            f.addProperty("ValueType", v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? 0 : 1);
            f.addProperty("Value", v.isJsonNull() ? null : v.getAsString());
            a.add(f);
        }
        return a;
    }

    /** Success where the app tests ErrorMsg for null. */
    static JsonObject ok(StubServer s, Call c) {
        JsonObject o = s.reply(c);
        o.remove("ErrorMsg");
        return o;
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    static JsonObject merge(JsonObject o, JsonObject from) {
        for (String k : from.keySet()) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e.deepCopy());
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean is(JsonObject o, String key) {
        String v = str(o, key);
        return !v.isEmpty() && !v.equals("0");
    }
}
