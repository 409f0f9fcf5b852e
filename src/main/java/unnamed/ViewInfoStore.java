/*
 * Records, for each ViewHolder, layout info for item animations, plus a separate map from long
 * keys to changed holders. The add methods get or create a pooled ViewInfo and OR in bits: 1
 * disappeared, 2 appeared in pre-layout, 4 pre-layout info, 8 post-layout info. popFromFlags and
 * process consume those records and return them to a static pool through recycle. process empties
 * viewInfos and sends each holder to one callback chosen by its bits. clear empties both maps
 * without recycling records.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class ViewInfoStore {
    public final SimpleArrayMap<ViewHolder, ViewInfo> viewInfos;
    public final LongSparseArray<ViewHolder> changedHolders;

    public ViewInfoStore() {
      this.viewInfos = new SimpleArrayMap<>();
      this.changedHolders = new LongSparseArray<>();
    }

    /**
     * Sets the same preInfo slot as addToPreLayout, so whichever call runs last wins; only bit 2,
     * not bit 4, marks this source.
     */
    public void addToAppearedInPreLayout(ViewHolder holder, ItemHolderInfo info) {
      ViewInfo record = this.viewInfos.get(holder);
      if (record == null) {
         record = ViewInfo.obtain();
         this.viewInfos.put(holder, record);
      }

        record.flags |= 2;
      record.preInfo = info;
   }

    /**
     * Sets only bit 1 and stores no info, so process treats the record as disappeared only when
     * bit 4 or a preInfo is present.
     */
    public void addToDisappeared(ViewHolder holder) {
      ViewInfo record = this.viewInfos.get(holder);
      if (record == null) {
         record = ViewInfo.obtain();
         this.viewInfos.put(holder, record);
      }

        record.flags |= 1;
   }

    /**
     * A repeated key replaces the holder stored for it.
     */
    public void addChangedHolder(long key, ViewHolder holder) {
      this.changedHolders.put(key, holder);
   }

    public void addToPostLayout(ViewHolder holder, ItemHolderInfo info) {
      ViewInfo record = this.viewInfos.get(holder);
      if (record == null) {
         record = ViewInfo.obtain();
         this.viewInfos.put(holder, record);
      }

        record.postInfo = info;
        record.flags |= 8;
   }

    /**
     * Bit 4 is what hasPreInfo and popPreInfo look for.
     */
    public void addToPreLayout(ViewHolder holder, ItemHolderInfo info) {
      ViewInfo record = this.viewInfos.get(holder);
      if (record == null) {
         record = ViewInfo.obtain();
         this.viewInfos.put(holder, record);
      }

        record.preInfo = info;
        record.flags |= 4;
   }

    /**
     * Records are dropped rather than recycled, so the pool does not grow from this call.
     */
    public void clear() {
      this.viewInfos.clear();
      this.changedHolders.clear();
   }

    public ViewHolder getChangedHolder(long key) {
      return this.changedHolders.get(key);
   }

    public boolean isDisappeared(ViewHolder holder) {
      ViewInfo record = this.viewInfos.get(holder);
      return record != null && (record.flags & 1) != 0;
   }

    public boolean hasPreInfo(ViewHolder holder) {
      ViewInfo record = this.viewInfos.get(holder);
      return record != null && (record.flags & 4) != 0;
   }

    public void clearPools() {
      ViewInfo.clearPool();
   }

    /**
     * Clears only the disappeared bit, so the record and its stored infos stay in place.
     */
    public void onViewDetached(ViewHolder viewHolder) {
      this.removeDisappearedFlag(viewHolder);
   }


    /**
     * flags must be exactly 4 or 8. When the record has a matching bit, any other value throws
     * IllegalArgumentException; a missing holder or an unset bit returns null. For example, a
     * record with flags 12 popped with 4 becomes 8, returns preInfo and stays. Popping it with 8
     * then makes it 0, returns postInfo, and removes and recycles the record.
     */
    public final ItemHolderInfo popFromFlags(ViewHolder viewHolder, int flags) {
      int index = this.viewInfos.indexOfKey(viewHolder);
      if (index < 0) {
         return null;
      } else {
         ViewInfo record = this.viewInfos.valueAt(index);
         if (record != null && (record.flags & flags) != 0) {
            record.flags = record.flags & ~flags;
            ItemHolderInfo result;
               if (flags == 4) {
                  result = record.preInfo;
               } else {
                  if (flags != 8) {
                     throw new IllegalArgumentException("Must provide flag PRE or POST");
                  }

                  result = record.postInfo;
               }

            // Only bits 4 and 8 keep a record alive. Flags 5 popped with 4 leave 1, so the record
            // is removed although its disappeared bit was set.
            if ((record.flags & 12) == 0) {
               this.viewInfos.removeAt(index);
               ViewInfo.recycle(record);
            }

            return result;
         } else {
            return null;
         }
      }
   }

    public ItemHolderInfo popPostInfo(ViewHolder holder) {
      return this.popFromFlags(holder, 8);
   }

    public ItemHolderInfo popPreInfo(ViewHolder holder) {
      return this.popFromFlags(holder, 4);
   }

    public void process(ViewInfoStore.ProcessCallback callback) {
      // Walks from the end because removeAt shifts only later entries, so lower indices stay valid
      // as each entry is removed.
      for(int index = this.viewInfos.size() - 1; index >= 0; --index) {
         ViewHolder viewHolder = this.viewInfos.keyAt(index);
         ViewInfo record = this.viewInfos.removeAt(index);
         int flags = record.flags;
         // Disappeared and appeared-in-pre-layout together cancel out, so the holder is reported
         // as unused whatever bits 4 and 8 say.
         if ((flags & 3) == 3) {
            callback.unused(viewHolder);
         } else if ((flags & 1) != 0) {
            ItemHolderInfo preInfo = record.preInfo;
            if (preInfo == null) {
               callback.unused(viewHolder);
            } else {
               callback.processDisappeared(viewHolder, preInfo, record.postInfo);
            }
         } else if ((flags & 14) != 14) {
            // Flags 12 go to persistent, 4 goes to disappeared with a null post-info, and 8 goes to
            // appeared. Flags 0 or 2 alone trigger no callback.
            if ((flags & 12) == 12) {
               callback.processPersistent(viewHolder, record.preInfo, record.postInfo);
            } else if ((flags & 4) != 0) {
               callback.processDisappeared(viewHolder, record.preInfo, null);
            } else if ((flags & 8) != 0) {
               callback.processAppeared(viewHolder, record.preInfo, record.postInfo);
            }
         } else {
            // Bits 2, 4 and 8 all set (flags 14) go to appeared.
            callback.processAppeared(viewHolder, record.preInfo, record.postInfo);
         }

         // The callbacks already received the info references, so resetting the record afterwards
         // does not affect them. As an example, flags 6 fail the first three tests, (6 & 12) is 4,
         // and the holder goes to processDisappeared with a null post-info.
         ViewInfo.recycle(record);
      }

   }

    public void removeDisappearedFlag(ViewHolder viewHolder) {
      ViewInfo record = this.viewInfos.get(viewHolder);
      if (record != null) {
         // Clears only the disappeared bit and keeps the record even if no bits remain.
         record.flags &= ~1;
      }
   }

    /**
     * Removes at most one changedHolders entry for this holder, the one with the highest index,
     * then removes and recycles its record.
     */
    public void removeViewHolder(ViewHolder holder) {
      for(int index = this.changedHolders.size() - 1; index >= 0; --index) {
         if (holder == this.changedHolders.valueAt(index)) {
            this.changedHolders.removeAt(index);
            break;
         }
      }

      ViewInfo removed = this.viewInfos.remove(holder);
      if (removed != null) {
         ViewInfo.recycle(removed);
      }

   }

    public interface ProcessCallback {

        void unused(ViewHolder holder);

        void processDisappeared(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        void processAppeared(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        void processPersistent(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);
   }

    /**
     * Poolable record for one holder; the pool is static, so all stores share it.
     */
    public static class ViewInfo {
        /**
         * SimplePool keeps at most 20 released instances, and releases beyond that are not kept.
         */
        public static Pools.Pool<ViewInfo> pool = new Pools.SimplePool<>(20);
        public int flags;
        public ItemHolderInfo preInfo;
        public ItemHolderInfo postInfo;

        /**
         * Drains the pool by acquiring until it returns null, leaving the drained instances
         * unreferenced.
         */
        public static void clearPool() {
          //noinspection StatementWithEmptyBody
          while(pool.acquire() != null) {
          }
       }

        /**
         * Pooled instances were reset by recycle, so both paths give flags 0 and null infos.
         */
        public static ViewInfo obtain() {
         ViewInfo info = pool.acquire();
         return info == null ? new ViewInfo() : info;
      }

        /**
         * Resets every field before release so a reused record carries no stale bits or infos.
         */
        public static void recycle(ViewInfo viewInfo) {
            viewInfo.flags = 0;
            viewInfo.preInfo = null;
            viewInfo.postInfo = null;
            pool.release(viewInfo);
      }
   }
}
