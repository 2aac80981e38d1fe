package unnamed;

import java.util.Hashtable;

public final class RequestOptions {
	// timeout of a request
	public int timeout=-1;
	
	// debug text shown in the request log
	public String debugText="";
	
	public CallbackContext statsListener=null;
	
	public Hashtable headers=new Hashtable();
	
	public RequestOptions(){ }
	
	public RequestOptions(int option){
		// Any option value selects 130000 ms, which applyOptions applies as the read timeout.
		this.timeout=130*1000;
	}
}
