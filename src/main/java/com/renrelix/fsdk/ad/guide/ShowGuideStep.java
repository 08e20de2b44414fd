/*
 * UI-thread step of ShowGuideTask; currentGuide is stored first so getFloatView can inflate it,
 * and a null card from an unknown showType skips showing.
 */
package com.renrelix.fsdk.ad.guide;

/**
 * 创建引导卡片，创建成功后显示并监听 Home 键
 */
final class ShowGuideStep implements Runnable {
    final ShowGuideTask task;

    ShowGuideStep(ShowGuideTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.owner.currentGuide = FloatGuideManager.createGuide(task.owner,task.showType,task.isMiss,task.info);

        if (this.task.owner.currentGuide != null) {
            task.owner.showGuide();
            HomeKeyReceiver.register(task.owner.context);
        }

    }
}
