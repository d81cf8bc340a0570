package co.selrania.android.serviceprovider.core.logging;

import java.util.List;
import java.util.Vector;

/**
 * Keeps the newest log messages in a bounded in-memory list and notifies one listener after each
 * addition. Severity and tag are dropped; only the message is stored.
 */
public class InMemoryLoggingService extends FormattedLoggingService
{
    private List<String> mLogs;
    private OnLogsUpdatedListener mListener;

    public InMemoryLoggingService()
    {
        // Default capacity of 50 messages.
        this(50);
    }

    public InMemoryLoggingService(int maxSize)
    {
        mLogs = new LimitedSizeVector<>(maxSize);
    }

    @Override
    public void log(int severity, String tag, String message)
    {
        // Once the list passes its capacity, add evicts the oldest entry.
        mLogs.add(message);

        if (mListener != null)
            mListener.onLogsUpdated();
    }

    public List<String> getLogs()
    {
        // Returns the live list, not a copy, so callers see later additions and evictions.
        return mLogs;
    }

    public void setListener(OnLogsUpdatedListener listener)
    {
        this.mListener = listener;
    }

    public interface OnLogsUpdatedListener
    {
        void onLogsUpdated();
    }

    /**
     * Vector that drops its oldest element when an add pushes the size over mMaxSize. With a max
     * of 2, adding a, b, c leaves b, c. Only add(O) enforces the limit.
     */
    public static class LimitedSizeVector<O> extends Vector<O>
    {
        private int mMaxSize;

        public LimitedSizeVector(int maxSize)
        {
            mMaxSize = maxSize;
        }

        @Override
        public synchronized boolean add(O object)
        {
            boolean b = super.add(object);

            if (size() > mMaxSize)
            {
                try
                {
                    removeElementAt(0);
                } catch (ArrayIndexOutOfBoundsException e)
                {

                }
            }

            return b;
        }
    }
}
