package com.rennonex.animation2;

/**
 * wrapper class which only holds a pointer to an Animator and invokes the Animators "execute()"
 * method while the Animator is active and the task is not cancelled.
 */
class AnimatorTask implements Runnable{
    private Animator2 animator;
    private boolean cancelled;
    
    
    AnimatorTask(Animator2 animator){
    	this.animator = animator;
        this.cancelled = false;
    }


    public void cancel() {
        this.cancelled = true;
    }
    
    
    public void run(){
        // A cancelled task or an inactive animator makes a late run from the queue a no-op.
        if (cancelled) return;
        if (animator==null) return;
        if (!animator.isActive()) return;
        animator.execute();
    }
}
