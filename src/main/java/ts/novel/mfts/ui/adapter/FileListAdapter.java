/*
 * Lists files for import and tracks which are selected in a map from File to Boolean that every
 * FileHolder receives and reads. Each add, remove and replace override updates the map's keys
 * before the base class changes the list. selectedCount is adjusted as selections change instead
 * of being recounted. A file whose path has an entry in the ChapterCache singleton counts as
 * excluded: it can't be toggled, isn't touched by select-all and isn't counted as selectable.
 */
package ts.novel.mfts.ui.adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.adapter.holder.FileHolder;

public class FileListAdapter extends BaseRecyclerAdapter<File> {

    /**
     * Shared by reference with every holder created below, so a value changed here is seen on the
     * next bind without passing state to the holders.
     */
    private HashMap<File, Boolean> selectionMap = new HashMap<>();
    /**
     * Running total kept by toggleSelection and selectAllItems rather than recomputed from the
     * map.
     */
    private int selectedCount = 0;
    /**
     * Select-all flag. setSelectAll only stores it, while selectAllItems also applies it to the
     * map.
     */
    protected boolean selectAll ;

    @Override
    protected ItemHolder<File> createHolder(int viewType) {
        return new FileHolder(selectionMap);
    }

    @Override
    public void replaceItems(List<File> items) {
        // Old keys are dropped first so the map ends up holding exactly the new files, all
        // unselected, with the count back at zero.
        selectionMap.clear();
        selectedCount = 0;
        for (File file : items) {
            selectionMap.put(file, false);
        }
        super.replaceItems(items);
    }

    public File getFile(int position) {
        return getItem(position);
    }

    public void setEditMode(boolean editMode) {
        notifyDataSetChanged();
    }

    /**
     * 还没有导入书架的文件数
     */
    public int getPendingCount() {
        // Same value as getSelectableCount: plain files in the list whose paths are not in the
        // chapter cache.
        return getSelectableCount();
    }

    public void removeFiles(List<File> files) {
        removeItems(files);
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    @Override
    public void addItem(File item) {
        // Every new file starts unselected so that isSelected and toggleSelection find an entry
        // for it.
        selectionMap.put(item, false);
        super.addItem(item);
    }

    @Override
    public void addItem(int index, File item) {
        selectionMap.put(item, false);
        super.addItem(index, item);
    }

    @Override
    public void addItems(List<File> items) {
        for (File file : items) {
            selectionMap.put(file, false);
        }
        super.addItems(items);
    }

    @Override
    public void removeItem(File item) {
        selectionMap.remove(item);
        super.removeItem(item);
    }

    @Override
    public void removeItems(List<File> toDeleteItems) {
        for (File f : toDeleteItems) { // 遍历被删除的数据集合里的数据，从集合中删除对应数据；
            selectionMap.remove(f);
            selectedCount--;
        }
        super.removeItems(toDeleteItems); // 调用基类的方法实现删除功能。
    }

    /**
     * 在选择状态下点击列表子项时反选或正选
     */
    public void toggleSelection(int position) {
        File file = getItem(position);
        // Excluded paths ignore clicks and leave the count unchanged.
        if (isExcluded(file.getAbsolutePath())) {
            return;
        }
        // Unboxes the stored flag, so the file must have been added through this adapter. Flipping
        // it moves the count by exactly one in the matching direction.
        if (selectionMap.get(file)) {
            selectionMap.put(file, false);
            selectedCount--;
        } else {
            selectionMap.put(file, true);
            selectedCount++;
        }
        notifyDataSetChanged();
    }

    /**
     * 全选或取消全选所有可选的文件
     * @param selectAll 是否全选
     */
    public void selectAllItems(boolean selectAll) {
        this.selectAll = selectAll;
        // Walks the map rather than the list; because the overrides keep both in step, these are
        // the same files.
        Set<Map.Entry<File, Boolean>> entrySet = selectionMap.entrySet();
        // The count is rebuilt from zero. With selectAll true it ends equal to the number of
        // selectable files; with false it ends at zero.
        selectedCount = 0;
        for (Map.Entry<File, Boolean> entry : entrySet) {
            // Directories and excluded paths keep whatever value they had and are not counted.
            if (entry.getKey().isFile() && !isExcluded(entry.getKey().getAbsolutePath())) {
                entry.setValue(selectAll);
                if (selectAll) {
                    selectedCount++;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A non-null cache entry for the absolute path is what marks a file as excluded.
     */
    private boolean isExcluded(String path) {
        return ChapterCache.getInstance().get(path) != null;
    }

    /**
     * Counts only regular files that are not excluded. For a list holding one directory, one
     * cached file and one other file, the result is 1.
     */
    public int getSelectableCount() {
        List<File> files = getItems();
        int count = 0;
        for (File file : files) {
            if (isExcluded(file.getAbsolutePath())) {
                continue;
            } else if (file.isFile()) {
                count++;
            }
        }
        return count;
    }

    public boolean isSelected(int position) {
        File file = getItem(position);
        // Reads the flag from the shared map, so the item at this position needs an entry there; a
        // missing one can't be unboxed.
        return selectionMap.get(file);
    }

    public List<File> getSelectedFiles() {
        // Built from the map, so the order follows HashMap iteration and not the list order.
        List<File> fileList = new ArrayList<>();
        for (Map.Entry<File, Boolean> entry : selectionMap.entrySet()) {
            if (entry.getValue()) {
                fileList.add(entry.getKey());
            }
        }
        return fileList;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns the live map itself, so writes made through it do not update selectedCount.
     */
    public HashMap<File, Boolean> getSelectionMap() {
        return selectionMap;
    }
}
