/*
 * Mutable paging record. The no-arg constructor starts at offset -1 and mode 1, the qd1
 * constructor sets only payload and leaves offset and mode at 0, and copying needs a ye1 or null
 * payload.
 */
package menu;

import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.ye1;

public final class PageState
{
	

	

    public int count;

    public Object payload;

	public boolean dirty;

	public boolean enabled;

    public int mode;

    public int offset;

	public boolean flag;

	public PageState()
	{
		this.flag = false;
		this.offset = -1;
		this.count = 0;
		this.enabled = false;
		this.mode = 1;
		this.dirty = false;
	}

	/**
	 * flag becomes true when (flag as 0 or 1) OR amount equals 1: false with 1 gives true, and
	 * true with 2 gives 3, so false.
	 */
	public void advance(int amount)
	{
		flag = 1 == ((flag ? 1 : 0) | amount);
		offset += amount;
	}

    public PageState(qd1 payload) 
	{
		this.payload = payload;
	}
	
	public PageState(PageState other)
	{
		this.flag = other.flag;
		this.offset = other.offset;
        this.count = other.count;
        this.enabled = other.enabled;
        this.mode = other.mode;
        this.payload = (ye1) other.payload;
        this.dirty = other.dirty;
	}
}
