// Stand-in for LTF's connection factory, over JDBC.
package net.zalvetix.ltf.update.register.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.zalvetix.ltf.DataBaseInfo;
import net.zalvetix.ltf.db.common.interfaces.IConnectionFactory;

public class DataSourceServiceConnectionFactory implements IConnectionFactory {
	private final DataBaseInfo info;

	public DataSourceServiceConnectionFactory(DataBaseInfo info) { this.info = info; }

	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(info.getUrl(), info.getUser(), info.getPassword());
	}
}
