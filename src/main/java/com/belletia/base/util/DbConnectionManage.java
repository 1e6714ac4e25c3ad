/*
 * Opens Oracle JDBC connections through DriverManager and runs parameterized SQL on them.
 * queryData and updateData each ask getConnection for a connection under the key "resourceConn",
 * prepare the statement, bind every argument as a string, and close the connection and statement
 * in a finally block through closePstmt. getConnection opens a fresh connection on every call and
 * also records it in the static map and in showconn, so those fields point at the latest
 * connection even after it has been closed. Query rows come back as maps from upper-cased column
 * name to string value.
 */
package com.belletia.base.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库连接管理
 */
public class DbConnectionManage {
	/**
	 * Maps a datasource key to the connection most recently opened for it; each getConnection call
	 * replaces the entry, and closePstmt does not remove it.
	 */
	public static HashMap m_shareConnection = new HashMap();

	public HashMap mapParam = null;

	/**
	 * Holds the connection from the latest successful getConnection call, whatever datasource key
	 * it was opened under.
	 */
	public static Connection showconn = null;

	/**
	 * Picks the URL from is4A, opens a new connection and, when one comes back, records it before
	 * returning it. Being synchronized, concurrent callers take turns, though each still gets its
	 * own connection. Any exception yields null rather than propagating.
	 */
	public static synchronized Connection getConnection(String datasource,
			boolean is4A) {

		try {
			String m_ClassforName = "oracle.jdbc.driver.OracleDriver";
			// the settings db.url and db.url.is4A replace the fixed URLs when set
			String m_url = System.getProperty("db.url", "jdbc:oracle:thin:@203.0.113.1:1521:sdn");
			if (is4A) {
				m_url = System.getProperty("db.url.is4A", "jdbc:oracle:thin:@203.0.113.2:1521:sdn");
			}
			String m_user = "sdn";
			String m_password = "<db-password>";
			Connection newconn = null;

			newconn = getNewConnection(m_ClassforName, m_url, m_user,
					m_password);
			// String.valueOf turns a null reference into the text "null", so this branch returns
			// null when getNewConnection failed and nothing is recorded.
			if (String.valueOf(newconn).equals("null")) {
				return null;
			} else {
				m_shareConnection.put(datasource, newconn);
				showconn = newconn;
				return newconn;
			}

		} catch (Exception e) {
			return null;
		}

	}

	// 得到连接
	public static synchronized Connection getNewConnection(String m_ClassforName, String m_url, String m_user, String m_password) {
		try {
			// Loading the driver class runs its static initializer, which registers it with
			// DriverManager; a missing class lands in the generic catch and the method returns
			// null.
			Class.forName(m_ClassforName).newInstance();
			Connection conn = DriverManager.getConnection(m_url, m_user,m_password);
			return conn;

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 关闭连接，关闭资源
	public static void closePstmt(Connection conn, ResultSet rs,
			PreparedStatement psmt) {
		// Each resource is closed on its own with close failures swallowed, so one failing close
		// does not stop the others; any argument may be null.
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
			}
		}
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
			}
		}
		if (psmt != null) {
			try {
				psmt.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * sql查询，返回的MAP中的key为大写的列名
	 * 
	 * @param sql
	 * @param is4A
	 * @param params
	 * @return
	 */
	public static List queryData(String sql, boolean is4A, String... params) {
		List result = new ArrayList();
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		Connection conn = null;
		try {
			conn = getConnection("resourceConn", is4A);
			// A null connection throws here, which the catch passes on to the caller.
			pstmt = conn.prepareStatement(sql);

			// Arguments bind to placeholders 1..n in order; with params ("a", "b") the first ?
			// gets "a" and the second "b".
			if (params != null && params.length > 0) {
				for (int i = 0; i < params.length; i++) {
					pstmt.setString(i + 1, params[i]);
				}
			}
			resultSet = pstmt.executeQuery(); // 执行查询语句
			ResultSetMetaData md = resultSet.getMetaData();
			int columnCount = md.getColumnCount(); // 获得列数
			while (resultSet.next()) {
				Map map = new HashMap();
				for (int i = 1; i <= columnCount; i++) {
					// Concatenating with "" turns a SQL NULL into the text "null", which the next
					// line maps to an empty string; a column whose real text is "null" also
					// becomes empty.
					String value = resultSet.getObject(i) + "";
					value = value.equals("null") ? "" : value;
					// Two columns whose names differ only in case, or repeat, share a key, and the
					// later column overwrites the earlier one in the row map.
					map.put(md.getColumnName(i).toUpperCase(), value);
				}
				result.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The wrapped exception reaches the caller, while the finally block still closes the
			// statement and connection.
			throw new RuntimeException(e);
		} finally {
			try {
				closePstmt(conn, resultSet, pstmt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * sql 更新操作
	 * @param sql
	 * @param params
	 */
	public static void updateData(String sql, boolean is4A, String... params) {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection("resourceConn", is4A);
			pstmt = conn.prepareStatement(sql);

			if (params != null && params.length > 0) {
				for (int i = 0; i < params.length; i++) {
					pstmt.setString(i + 1, params[i]);
				}
			}
			// The update count is discarded; callers learn of failure only through the
			// RuntimeException below.
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				// Updates have no result set, so null is passed and closePstmt skips it.
				closePstmt(conn, null, pstmt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
