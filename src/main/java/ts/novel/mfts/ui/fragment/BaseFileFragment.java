/*
 * Base for fragments that show files through a FileListAdapter. It keeps an edit-mode flag and
 * answers selection and count queries from the adapter, falling back to 0 or null while no adapter
 * is set. Deletion removes the selected entries from the adapter first and then deletes the files
 * from storage.
 */
package ts.novel.mfts.ui.fragment;

import java.io.File;
import java.util.List;

import ts.novel.mfts.ui.adapter.FileListAdapter;
import ts.novel.mfts.ui.base.BaseFragment;

/**
 * 文件列表页面的基类
 */
public abstract class BaseFileFragment extends BaseFragment {
    /**
     * 列表适配器
     */
    protected FileListAdapter adapter;
    /**
     * 编辑模式
     */
    protected boolean editMode;
    /**
     * 事件监听器
     */
    protected FileActionListener fileActionListener;

    /**
     * 设置编辑模式
     */
    public void applyEditMode(boolean editMode) {
        // Without an adapter nothing changes, not even the flag, so the flag and the adapter's
        // display mode stay in step.
        if (adapter != null) {
            this.editMode = editMode;
            adapter.setEditMode(editMode);
        }
    }

    /**
     * Sets only the flag; the adapter's display mode is left as it was.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * 获取选中文件数量
     */
    public int getSelectedCount() {
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    /**
     * 获取选中的文件列表
     */
    public List<File> getSelectedFiles() {
        // Returns null, not an empty list, when there is no adapter, unlike the counting methods,
        // which return 0.
        return adapter != null ? adapter.getSelectedFiles() : null;
    }

    /**
     * 获取列表总条数
     */
    public int getListItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getPendingCount() {
        return adapter == null ? 0 : adapter.getPendingCount();
    }

    /**
     * 删除选中的文件
     */
    public void deleteSelectedFiles() {
        // Expects an adapter to be set, because the list it returns is passed on and iterated
        // directly.
        List<File> selectedFiles = getSelectedFiles();
        adapter.removeFiles(selectedFiles);
        for (File file : selectedFiles) {
            // Files already gone from storage are skipped, but their list entries were removed
            // above either way.
            if (file.exists()) {
                file.delete(); // 删除本地文件
            }
        }
    }

    public void setFileActionListener(FileActionListener fileActionListener) {
        this.fileActionListener = fileActionListener;
    }

    public interface FileActionListener {
        void onFileSelectionChanged(); // 文件选择变化时回调

        void onEditModeChanged(boolean isEditMode); // 编辑模式变化时回调

        void onFileRemoved(File file); // 点击一个还没导入的文件

        void onFileListLoaded(); // 文件列表扫描完成
    }
}
