package unnamed;

import java.util.Vector;

// 최근 사용한 값들을 개수와 전체 크기 제한 안에서 보관하는 캐시
public final class RecordValueCache implements CacheListener {
    private LruCache cache = new LruCache(100); // for value cache
    {
        cache.setListener(this);
    }
    private static RecordValueCache instance = null;

    private int maxEntries = 100;
    private long maxValueSpace = 100000, currentValueSpace = 0; // 최대 값 캐시 사이즈, 현재 값 캐시의 사이즈

    public static synchronized RecordValueCache getInstance() {
        if (instance == null)
            instance = new RecordValueCache();

        return instance;
    }


    // Invoked whenever the cache has removed an old entry
    public final void onEvicted(Object entry) {
        // The listener is set when the instance is created, so every eviction lowers
        // currentValueSpace.
        HistoryRecord v = (HistoryRecord) entry;
        currentValueSpace -= v.size();
    }

    public final synchronized void configure(int maxEntry, long maxValueSpaceValue) {
        this.maxEntries = maxEntry;
        this.maxValueSpace = maxValueSpaceValue;

        cache.setCapacity(maxEntry);
        cache.setListener(this);

        evictIfNeeded(); // 새로 설정된 제한에 맞게 정리한다.
    }

    public final boolean isEnabled() {
        // The cache is off only when both limits are zero or less.
        if (maxEntries <= 0 && maxValueSpace <= 0)
            return false;
        else
            return true;
    }

    private static String makeKey(String categoryName, String recordName, String key) {
        return new StringBuffer(String.valueOf(categoryName)).append("_").append(recordName).append("_").append(key).toString();
    }

    private void evictIfNeeded() {
        // 용량이 넘어가면 오래전 사용된 순으로 캐시를 삭제한다.
        int deleted = 0;
        while (cache.size() > 0) {
            // The oldest entries are evicted until both limits hold or the cache is empty. With
            // maxValueSpace 100000 and 100500 in use, eviction goes on until the space is at most
            // 100000.
            if (cache.size() > maxEntries || currentValueSpace > maxValueSpace) {
                cache.evictOldest(true); // evict callback 이 처리된다.
                deleted++;
            } else {
                break;
            }
        }

        if (deleted > 0) {
            Logger.log("RecordValueCacheMap",
                    new StringBuffer(">>> Adjust value cache : ")
                            .append("delete=").append(deleted)
                            .append(", currentValueSpace=").append(currentValueSpace)
                            .append(", currSize=").append(cache.size()).toString());
        }
    }

    public final synchronized HistoryRecord getValue(String categoryName, String recordName, String key) {
        String realKey = makeKey(categoryName, recordName, key);
        HistoryRecord value = (HistoryRecord) cache.get(realKey);
        if (value != null) {
            new StringBuffer(">>> Cache get hit : ")
                    .append("currentValueSpace=").append(currentValueSpace)
                    .append(", currSize=").append(cache.size()).toString();
        }
        return value;
    }

    public final synchronized void putValue(String categoryName, String recordName, String key, HistoryRecord v) {
        String realKey = makeKey(categoryName, recordName, key);
        HistoryRecord old = (HistoryRecord) cache.get(realKey);
        cache.put(realKey, v, 0);

        if (old != null)
            currentValueSpace -= old.size();
        currentValueSpace += v.size(); // 값의 크기가 추가되었으니 커진다.
        evictIfNeeded();

        new StringBuffer(">>> Cache added : ")
                .append("realKey=").append(realKey)
                .append(", currentValueSpace=").append(currentValueSpace)
                .append(", currSize=").append(cache.size()).toString();
    }

    public final synchronized void updateValue(String categoryName, String recordName, String key, HistoryRecord v) {
        String realKey = makeKey(categoryName, recordName, key);
        // Writes only refresh values that are already cached. New values enter the cache only
        // through putValue when read.
        HistoryRecord value = (HistoryRecord) cache.get(realKey); // 이미 값이 추가된 이력이 있을때만...
        if (value == null)
            return;

        cache.put(realKey, v, 0);

        // 이전 값 크기를 빼고 새로 할당될 값 크기를 더해야 한다.
        currentValueSpace -= value.size();
        currentValueSpace += v.size();
        evictIfNeeded(); // 크기가 변했으니 제한을 넘으면 즉시 삭제한다.

        new StringBuffer(">>> Cache updated : ")
                .append("currentValueSpace=").append(currentValueSpace)
                .append(", currSize=").append(cache.size()).toString();
    }

    public final synchronized void removeValue(String categoryName, String recordName, String key) {
        String realKey = makeKey(categoryName, recordName, key);
        cache.remove(realKey, true);
    }

    // 현재 record 에 대한 값 캐시를 지울 때 사용
    public final synchronized void removeByPrefix(String categoryName, String recordName) {
        Vector keys = cache.keys();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.elementAt(i);
            if (key.indexOf(makeKey(categoryName, recordName, "")) == 0) {
                cache.remove(key, true);

                new StringBuffer(">>> Cache removed : ")
                        .append("key=").append(key)
                        .append(", currentValueSpace=").append(currentValueSpace)
                        .append(", currSize=").append(cache.size()).toString();
            }
        }
    }

}
