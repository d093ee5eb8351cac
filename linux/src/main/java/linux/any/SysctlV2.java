package linux.any;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;
import com.ibm.jacx.local.AbstractLocalCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Description:  Collects the current system control settings in effect on the client machine.
 */
public class SysctlV2 extends AbstractLocalCollector {
	
	// Custom Variable
    private static final int RELEASE = 8;
    private static Logger log = Logger.getLogger(SysctlV2.class);
    // Name of the SYSCTL table to be created
    private static final String[] TABLENAME = { "LINUX_SYSCTL_V2"};
    
    // Collector description
    private static final String DESCRIPTION = 
    	"Description:  Collects the current system control settings in effect on the client machine. Command: /sbin/sysctl -a";
    // Name of the properties and compatible OS type
    private static final String[] PARAMETERS = { "ATTRIBUTES" };
    private static final String[] COMPATIBLE_OS = { "LINUX" };
    // Define the Sysctl command
    private static String SYSCTL_COMMAND = "/sbin/sysctl";
    private static final String DEFAULT_PARAMETER = " -a";
    // Define the columns of Sysctl table
    private static final CollectorV2.CollectorTable.Column[][] TABLE_DEFINITION = {
        {
            new CollectorV2.CollectorTable.Column("ATTRIBUTE", Types.VARCHAR, 2048),
            new CollectorV2.CollectorTable.Column("NUMERICVALUE", Types.INTEGER, 0),
            new CollectorV2.CollectorTable.Column("STRINGVALUE", Types.VARCHAR, 8192)
        }
    };
    
    // For logging 
    protected final String COLLECTOR_NAME = this.getClass().getName();
    protected static final String SPACE = " ";
    protected static final String EQUAL = "=";
    protected static final String QUOTE = "\"";
    protected static final String SINGLE_QUOTE = "\'";
    protected static final String RELEASE_MSG = "Release: ";
    protected static final String DASH_MSG = " - ";
    protected static final String END_EXEC_MSG = "ending execution";
    
    /*-- Methods -------------------------------------------------------------*/
    
    public String[] getCompatibleOS(){
        return COMPATIBLE_OS;
    }
    
    public int getReleaseNumber(){
        return RELEASE;
    }
    
    public String getDescription(){
        return DESCRIPTION;
    }
    
    public Vector getParameters(){
        // A fresh Vector is returned on each call, so callers may change it without affecting
        // PARAMETERS.
        Vector params = new Vector();
        params.addAll( Arrays.asList(PARAMETERS) );
        return params;
    }
    /**
     * Define the Sysctl table.
     * @return CollectorTable[] this contains the definition of the Sysctl table.
     */
    public CollectorV2.CollectorTable[] getTables(){
        // TABLENAME and TABLE_DEFINITION are indexed together and must have the same length. New
        // table objects are built on every call.
        CollectorV2.CollectorTable[] tables = new CollectorV2.CollectorTable[TABLENAME.length];
        
        for(int i=0; i<TABLENAME.length; i++){  
            tables[i] = new CollectorV2.CollectorTable(TABLENAME[i]);
            for(int j=0; j<TABLE_DEFINITION[i].length; j++){
                tables[i].addColumn(TABLE_DEFINITION[i][j]);
            }    
        }
        
        return tables;
    }
    
       
    /**
     * Main routine that executes the Sysctl command. The routine calls the sysctl command 
     * and retrieves the output from the command. 
     * Example: sysctl -a
     * If it cannot run the command, exit with error message. If the command outputs nothing, 
     * report a warning. 
     */
    public Message[] executeV2(){
        if (isNotInitialized)
			initLog4j();
        
        if (log.isDebugEnabled()){
        	log.debug(COLLECTOR_NAME+"."+SPACE+RELEASE_MSG+getReleaseNumber());
        }
        
        Message[] message = null;
        Vector[] columns = null;
        CollectorV2.CollectorTable[] tables = null;
        Object[] record = null;
        String[] headers = null;
        
        Vector nonExistentKeys = new Vector();
        
        // for storing command output or command input
        StringBuffer command = new StringBuffer(SYSCTL_COMMAND);
        BufferedReader outputStream = null;
        
        boolean isEmpty = true;
        
        final String method = "executeV2()";
        logMethodEntry(log, method);
        
        // Only the existence of the path is checked. When it is absent, no table messages are
        // built and a single error message is returned.
        File sysctlCmd = new File(SYSCTL_COMMAND);
              
        // Verify Sysctl Command exists
        if (!sysctlCmd.exists()){
            log.fatal("The "+SYSCTL_COMMAND+" command was not found.");
            message = new Message[] {
                errorMessage("HCVHC0005E","com.ibm.jac.msg.CollectorMessages", 
                             "The {0} command was not found.", new Object[] { SYSCTL_COMMAND })
            };
        }
        else {
            // Create the headers
            command.append(DEFAULT_PARAMETER);
            // Header names come from getTables(), so a subclass that overrides it supplies the
            // table definitions used here.
            tables = getTables();
            columns = new Vector [ TABLENAME.length ];
            message = new Message[TABLENAME.length];
            for ( int i = 0; i < TABLENAME.length; i++ ) {
              message[i] = new Message ( TABLENAME[i] );
              columns[i] = tables[i].getColumns();
              headers = new String[columns[i].size()];
              for (int j = 0; j < columns[i].size(); j++ ) {
                  headers[j] = ((CollectorV2.CollectorTable.Column)columns[i].elementAt (j ) ).getName();
              }
              // The header row is the first element of each data vector, and records follow it.
              message[i].getDataVector().addElement(headers);
            }

            // Create process
            try{
                String line = null;
                if (log.isDebugEnabled()){
                	log.debug("Executing "+command);
                }
                // DEFAULT_PARAMETER starts with a space, so the appended command reads
                // "/sbin/sysctl -a"; trim removes any outer whitespace.
                String cmd = command.toString().trim();
                Iterator iterCmd = runShCommand(cmd);
                
                // Contain the list of keys and values in the SysCtl output
                Hashtable sysctlTable = new Hashtable();
                
                // Read from the output stream
                while(iterCmd.hasNext()) {
                    // A key printed twice keeps its last value, because put overwrites the earlier
                    // entry.
                    line = iterCmd.next().toString().trim();
                    if (log.isDebugEnabled()){
                    	log.debug(line);
                    }
                    
                    line = line.trim();
                    // Line may be an empty string
                    if (line.length() == 0) // Skip over empty string
                        continue;
                    // Inputs sometimes do not have values after the equal sign
                    StringTokenizer st = new StringTokenizer(line, EQUAL);
                    
                    // A line with nothing after '=', such as "kernel.x =", or with no '=' at all,
                    // yields one token and is stored with an empty value. Otherwise the key is the
                    // text before the first '=' and the value is the rest of the line after it, both
                    // trimmed, so a value may itself hold '='. For example, "vm.swappiness = 60"
                    // maps "vm.swappiness" to "60".
                    if (st.countTokens() == 1)
                        sysctlTable.put(st.nextToken().trim(), "");
                    else
                        sysctlTable.put(st.nextToken().trim(), st.nextToken("").substring(1).trim());
                    if (log.isDebugEnabled()){
                    	log.debug("flagging not empty");
                    }
                    isEmpty = false;
                    
                } // end of while loop
                // Warn when the command produced no non-blank output
                if (isEmpty) {
                	if (log.isDebugEnabled()){
                    	log.debug("Empty output!");
                    }
                	// This warning is only logged and processing continues. With no parameters the
                	// table then holds just its header row; with parameters configured, every one
                	// is reported missing.
                	logMessage("HCVHC0034W", "com.ibm.jac.msg.CollectorMessages", 
                		  	"The {0} command did not return any valid data.", new Object[] {command.toString().trim()});		
                }
                /*
                 * Build an array that contains the list of Sysctl attributes that is indicated in the configuration file
                 */
                Vector params = getParameterValues(PARAMETERS[0]);
                String element = null;
                // Verify that the parameter name is not empty or null, if so, remove it
                for(int i=params.size()-1; i>=0; i--) {
                    element = (String)params.get(i);
                    if (element == null || element.trim().length() == 0) {
                        if (log.isDebugEnabled()){
                        	log.debug("Parameter "+element+" removed");
                        }
                        params.remove(i);                     
                    }
                    else {
                    	if (log.isDebugEnabled()){
                        	log.debug("Parameter "+element+" accepted");
                        }                	
                    }
                } // end verify param
                int size = params.size();
                if (log.isDebugEnabled()){
                	log.debug("Total of "+size+" parameter(s)");
                }
                
                // Find all the non existing keys
                String key;
                for (int i=0; i<size; i++) {
                    key = (String)params.get(i);   
                    // Parameter names are matched exactly as configured, without trimming, against
                    // the trimmed keys taken from the output.
                    if (!sysctlTable.containsKey(key)) {
                    	if (log.isDebugEnabled()){
                        	log.debug("Nonexistent key "+key);
                        }
                        nonExistentKeys.add(key);                   
                    }   
                }
                // Verify for non existent keys
                if (!nonExistentKeys.isEmpty()) {
                    // Any missing key replaces the whole result, header rows included, with one
                    // error message, so no setting rows are returned.
                    StringBuffer keys = new StringBuffer();
                    for (int i=0; i<nonExistentKeys.size(); i++)
                        keys.append(nonExistentKeys.get(i) + ";");
                    log.fatal("Missing keys:"+keys);
                    message = new Message[] {
                        errorMessage("HCVLA0030E","linux.any.SysctlV2Messages", 
                                     "Following attributes do not exist in Sysctl settings: {0}", 
                                     new Object[] {keys.toString()})
                    };   
                }
                else {
                	if (log.isDebugEnabled()){
                    	log.debug("No missing keys");
                    }
                    // With no parameters every setting found is reported. Hashtable enumeration
                    // order is unspecified, so row order may differ between runs.
                    if ( size == 0) {
                    	if (log.isDebugEnabled()){
                        	log.debug("No valid params at all");
                        }
                        // No parameters given: report every setting found
                        for(Enumeration e = sysctlTable.keys(); e.hasMoreElements() ;) {
                            record = new Object[3];
                            key = ((String)e.nextElement()).trim();
                            record[0] = key;
                            String value = ((String)sysctlTable.get(key)).trim();
                            record[2] = value;
                            // Check the string value
                            // NUMERICVALUE is set only when the whole value parses as a 32-bit
                            // int. "60" gives 60, while "4096 87380 6291456", an empty value or
                            // one beyond int range leaves it null and only logs an error.
                            try {
                                record[1] = Integer.valueOf(value);
                            } catch (NumberFormatException nfe) {
                                log.error("NFException on "+value+":\n"+nfe );
                            }
                            
                            if (log.isDebugEnabled()){
                            	log.debug("key identified: "+record[0]+"/"+record[1]+"/"+record[2]);
                            }
                            message[0].getDataVector().addElement(record);
                        }
                        
                    }
                    else {
                    	if (log.isDebugEnabled()){
                        	log.debug("All valid params present");
                        }
                        for (int i=0; i<size; i++) {
                            record = new Object[3];
                            key = (String)params.get(i);
                            String value = null;
                            record[0] = key;
                            value = (String)sysctlTable.get(key);
                            // Check the string value
                            if (value != null) {
                                value = value.trim();
                                record[2] = value;
                                // Check the string value                          
                                try {
                                    record[1] = Integer.valueOf(value);
                                } catch (NumberFormatException nfe) {
                                    log.error("NFException on "+value+":\n"+nfe );
                                }
                            }
                            if (log.isDebugEnabled()){
                            	log.debug("key identified: "+record[0]+"/"+record[1]+"/"+record[2]);
                            }
                            message[0].getDataVector().addElement(record);
                        }
                    }
                }
                
                
            }
            catch (IOException ioe){
                // This clause must come before the general Exception clause. Both discard any rows
                // already collected.
                log.fatal("IOException "+ioe);
                stackTrace(ioe, this, "executeV2()");
                message = new Message[] {
                  errorMessage("HCVHC0007E","com.ibm.jac.msg.CollectorMessages", 
                                    "An error occurred while reading the output from the {0} command.",
                                    new Object[] {command.toString()})
                };
            }
            catch (Exception e){
                // Any other failure, including runtime exceptions from parsing, replaces all
                // messages with a single generic error.
                log.fatal("Generic exception "+e);
                stackTrace(e, this, "executeV2()");
                message = new Message[] {
                    errorMessage("HCVHC0000E","com.ibm.jac.msg.CollectorMessages", 
                      "The {0} collector encountered an exception in the {1} method.  The exception that was not handled: {2}",
                      new Object[] {this.getClass().getName(),"exceuteV2()", e.getClass().getName()})
                };
            }
            finally {
                try{
                    if (outputStream != null){
                        outputStream.close();
                    }
                }
                catch (Exception ex){
                    log.error("Error closing outstream: "+ex);
                }
            }
        }
        logMethodExit(log, method);
        return message;
        
    }
    
    /**
     * Method called after entering method to log debug if enabled
     * @param	aLogger - debugging logger from collector
     * @param	aMethodName - name of method giving log comments
     */
    public void logMethodEntry(Logger aLogger, String aMethodName) {
        entry(this, aMethodName);
        if (aLogger.isDebugEnabled()){
            aLogger.debug(aMethodName + DASH_MSG + "starting execution");
        }
    }

    /**
     * Method called before exiting method to log debug if enabled
     * @param	aLogger - debugging logger from collector
     * @param	aMethodName - name of method giving log comments
     */
    public void logMethodExit(Logger aLogger, String aMethodName) {
        exit(this, aMethodName );
        if (aLogger.isDebugEnabled()){
            aLogger.debug(aMethodName + DASH_MSG + END_EXEC_MSG);
        }     
    } 
    
    
}
