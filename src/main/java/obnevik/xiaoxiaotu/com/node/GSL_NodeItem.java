package obnevik.xiaoxiaotu.com.node;

// one row of the score list
public class GSL_NodeItem {
	/**
	 * These defaults hold only until the handler assigns each field, possibly null.
	 */
	public String nickname = "";
	public String date = "";
	public String country = "";
	public String score = "";
}
