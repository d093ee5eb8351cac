/*
 * Wraps the sysctl collector so that its tables and result messages use renamed table names, with
 * columns and row data unchanged. The names are worked out once, in the constructor, and then
 * reused by getTables and executeV2.
 */
package linux.any;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

public class SysctlV2test extends SysctlV2 {
  private String[] tableNames;
  
  private String modifyTableName(String name) {
      // "LINUX_SYSCTL_V2" gives idx 12, keeps "LINUX_SYSCTL_", adds "T", then adds "2", giving
      // "LINUX_SYSCTL_T2". A name without "_V" instead has its first character replaced by "$".
      int idx = name.lastIndexOf("_V");
      if (idx == -1)
          return "$" + name.substring(1);
      
      StringBuffer sb = new StringBuffer();
      sb.append(name.substring(0, idx + 1)); // keep everything up to and including the underscore
      sb.append("T");
      sb.append(name.substring(idx + 2));
      return sb.toString();
  }
  
  public SysctlV2test() {
      super();
      
      CollectorV2.CollectorTable[] stockTables = super.getTables();
      tableNames = new String[stockTables.length];
      for (int i = 0; i < stockTables.length; i++) {
          tableNames[i] = modifyTableName(stockTables[i].getTableName());
      }
  }

  public CollectorV2.CollectorTable[] getTables() {
   CollectorV2.CollectorTable[] stockTables = super.getTables();
   CollectorV2.CollectorTable[] newTables = new CollectorV2.CollectorTable[stockTables.length];
   for (int i = 0; i < newTables.length; i++) {
     newTables[i] = new CollectorV2.CollectorTable(tableNames[i]);
     for (int j=0; j < stockTables[i].getColumns().size(); j++) {
       newTables[i].addColumn((CollectorV2.CollectorTable.Column)stockTables[i].getColumns().get(j));
     }
   }
   return newTables;
  }
  
  public Message[] executeV2() {
    Message[] stockMessages = super.executeV2();
    for (int i=0; i < stockMessages.length; i++) {
      // Messages on the "ERROR_LOG" table are left as they are. Every other message takes
      // tableNames[i] by position.
      if (stockMessages[i].getTable().equals("ERROR_LOG")) continue;
      stockMessages[i].setTable(tableNames[i]);
    }
    return stockMessages;
  }
}
