/*
 * Holds a name, an indexno and a commit_but_bool flag; all three can only be set here.
 */
package cn.com.galmetor.airport.info;

public class WlFlightKeyServiceTaskCommitInfo {
	private String name;
	private String indexno;
	private boolean commit_but_bool;

	public void setName(String name) {
		this.name = name;
	}

	public void setIndexno(String indexno) {
		this.indexno = indexno;
	}

	public void setCommit_but_bool(boolean commit_but_bool) {
		this.commit_but_bool = commit_but_bool;
	}
}
