// Stand-in for LTF's connection factory interface.
package net.zalvetix.ltf.db.common.interfaces;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnectionFactory {
	Connection getConnection() throws SQLException;
}
