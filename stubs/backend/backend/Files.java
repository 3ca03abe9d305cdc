package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads and file serving: the community and member-photo uploads of wsMobileTong, the RemoteFileSvc upload chain of
 * the realty photos (GUID, directory, backup, upload, attach-file record), and GET of stored files and of placeholder
 * images for the seed image paths.
 */
final class Files {
	private Files() {
	}

	static final String SQL = """
			CREATE TABLE uploaded_file (vcPath VARCHAR(500) PRIMARY KEY, vcKind VARCHAR(20) NOT NULL, iBoardNo INT DEFAULT 0 NOT NULL,
			  vcFileName VARCHAR(300) DEFAULT '' NOT NULL, iFileSize INT NOT NULL, binData VARBINARY(20000000) NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL);
			""";

	/** Seed image paths that get a generated placeholder: the image hosts' /Images/ tree and the map tiles. */
	private static final String[] PLACEHOLDER_PREFIXES = { "images/", "dn/" };

	static void register(BackendServer s) throws Exception {
		// The seed listings' photos are stored files like uploaded ones, with their thumbnails.
		for (Map<String, Object> f : s.q("SELECT guidFullPathName || '/' || guidName AS vcPath FROM attach_file"))
			store(s, (String) f.get("vcPath"), "realty", 0, "", BackendServer.png(160, 120, 0x8fb3d9), " 170, 320");

		s.reg("UploadFile", r -> {
			byte[] data = decode(r.s("FileBinary"));
			if (!r.path.equals(BackendServer.KSOAP_PATH)) {
				// RemoteFileSvc: kept at FileName, served under UploadFiles/ and TongUploadFiles/.
				store(s, r.s("FileName"), "realty", 0, r.s("FileName"), data, r.b("AllowThumnailImage") ? r.s("ThumnailImageSize") : "");
				return "true";
			}
			String path = "UploadFiles/Board/" + r.i("BoardNo") + "/" + new SimpleDateFormat("yyyyMM").format(new Date()) + "/" + UUID.randomUUID() + ext(r.s("FileName"));
			store(s, path, "board", r.i("BoardNo"), r.s("FileName"), data, r.b("AllowThumnailImage") ? r.s("ThumnailImageSize") : "");
			return "/" + path;
		});
		s.reg("UploadFileMemberPhoto", r -> {
			String path = "UploadFiles/Member/" + r.i("BoardNo") + "/" + UUID.randomUUID() + ext(r.s("FileName"));
			store(s, path, "member", r.i("BoardNo"), r.s("FileName"), decode(r.s("FileBinary")), r.b("AllowThumnailImage") ? r.s("ThumnailImageSize") : "");
			return "/" + path;
		});
		s.reg("GetGuidFileName", r -> UUID.randomUUID().toString());
		s.reg("GetGuidName", r -> UUID.randomUUID().toString());
		s.reg("MakeDirectory", r -> "0");
		s.reg("MakeBackupFile", r -> {
			String path = strip(r.s("filePath"));
			s.u("MERGE INTO uploaded_file (vcPath, vcKind, iBoardNo, vcFileName, iFileSize, binData) KEY (vcPath) SELECT vcPath || '.bak', 'backup', iBoardNo,"
					+ " vcFileName, iFileSize, binData FROM uploaded_file WHERE LOWER(vcPath) = LOWER(?)", path);
			return "true";
		});
		s.reg("UpdateAttachFileInfo", r -> {
			if (r.s("actionID").equalsIgnoreCase("DELETE")) {
				s.u("DELETE FROM loc_sell_attach WHERE fileNo = ?", r.s("fileNo"));
				s.u("DELETE FROM attach_file WHERE fileNo = ?", r.s("fileNo"));
			} else
				s.u("MERGE INTO attach_file (fileNo, systemType, subSystemType, menuID, menuClass, attachFileTypeCD, guidName, guidFullPathName,"
						+ " virtualFullPathName, localFileName, fileSize, attachUserAccCD) KEY (fileNo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.s("fileNo"),
						r.s("systemType"), r.s("subSystemType"), r.s("menuID"), r.s("menuClass"), r.s("attachFileTypeCD"), r.s("guidName"),
						r.s("guidFullPathName"), r.s("virtualFullPathName"), r.s("localFileName"), (long) r.d("fileSize"), r.i("attachUserAccCD"));
			return "0";
		});
		s.reg("GetAttachFileInfo", r -> new BackendServer.DataSet().t("Table1", BackendServer.row("FileFTPServer", "main.service.example",
				"FileFTPAccount", "tong", "FileFTPPassword", "", "FileFTPActiveMode", "true", "FileFTPDirectory", "/UploadFiles", "FileFilter", "*.jpg;*.png",
				"FileExtension", "jpg,png", "FileMaxSize", "10485760")));
	}

	/** Keeps a file at its server-relative path, with copies at the thumbnail names (…_thumb_170.jpg) of the sizes listed. */
	static void store(BackendServer s, String path, String kind, int boardNo, String name, byte[] data, String thumbSizes) throws Exception {
		path = strip(path);
		String sql = "MERGE INTO uploaded_file (vcPath, vcKind, iBoardNo, vcFileName, iFileSize, binData) KEY (vcPath) VALUES (?, ?, ?, ?, ?, ?)";
		s.u(sql, path, kind, boardNo, name, data.length, data);
		int dot = path.lastIndexOf('.');
		for (String size : thumbSizes.split(",")) {
			if (size.isBlank() || dot < 0)
				continue;
			s.u(sql, path.substring(0, dot) + "_thumb_" + size.trim() + path.substring(dot), kind, boardNo, name, data.length, data);
		}
	}

	/**
	 * GET: a stored file (also under the UploadFiles/ and TongUploadFiles/ prefixes the app puts before realty photos),
	 * else a web page under pages/, else a solid-colour PNG for seed image paths, else null.
	 */
	static byte[] get(BackendServer s, String path) throws Exception {
		String p = strip(path);
		String lp = p.toLowerCase();
		for (String key : new String[] { p, lp.startsWith("uploadfiles/") ? p.substring(12) : null, lp.startsWith("tonguploadfiles/") ? p.substring(16) : null }) {
			if (key == null)
				continue;
			List<Map<String, Object>> rows = s.q("SELECT binData FROM uploaded_file WHERE LOWER(vcPath) = LOWER(?)", key);
			if (!rows.isEmpty())
				return (byte[]) rows.get(0).get("binData");
		}
		if (lp.startsWith("pages/"))
			return page(p).getBytes(StandardCharsets.UTF_8);
		for (String prefix : PLACEHOLDER_PREFIXES)
			if (lp.startsWith(prefix))
				return BackendServer.png(lp.startsWith("dn/") ? 256 : 120, lp.startsWith("dn/") ? 256 : 90, 0x404040 | (p.hashCode() & 0xbfbfbf));
		return null;
	}

	/** A web page under pages/ with the OpenGraph tags of a link preview; its og:image is a placeholder image. */
	private static String page(String path) {
		String name = path.substring(6);
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title>"
				+ "<meta property=\"og:title\" content=\"세종 소식 " + name + "\"><meta property=\"og:description\" content=\"세종시 생활 소식을 전합니다.\">"
				+ "<meta property=\"og:site_name\" content=\"세종 소식\"><meta property=\"og:image\" content=\"http://pages.example/Images/og/" + name + ".png\">"
				+ "</head><body><p>" + name + "</p></body></html>";
	}

	static String contentType(byte[] data) {
		if (data.length > 0 && data[0] == '<')
			return "text/html; charset=utf-8";
		if (data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P')
			return "image/png";
		if (data.length > 2 && data[0] == (byte) 0xff && data[1] == (byte) 0xd8)
			return "image/jpeg";
		if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F')
			return "image/gif";
		return "application/octet-stream";
	}

	/** Base64 as the app sends it: line breaks kept by Base64.DEFAULT, and the padding lost when callUploadData drops every '='. */
	static byte[] decode(String b64) {
		String t = b64.replaceAll("[\\s=]", "");
		return Base64.getDecoder().decode(t + "===".substring(0, (4 - t.length() % 4) % 4));
	}

	private static String strip(String path) {
		String p = path.trim().replace('\\', '/');
		while (p.startsWith("/"))
			p = p.substring(1);
		return p;
	}

	private static String ext(String name) {
		int dot = name.lastIndexOf('.');
		return dot >= 0 && name.length() - dot <= 5 ? name.substring(dot).toLowerCase() : ".jpg";
	}
}
