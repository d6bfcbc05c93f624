/*
 * Converts Android MotionEvents into the engine's TouchEvents while holding a lock shared with the
 * caller. onTouchEvent picks the pointer or pointers an action concerns and stores the index in
 * actionIndex; dispatchEvent then reads that pointer's id and coordinates, maps them through the
 * PointMapper and timestamps the event from the TimedTaskQueue's clock.
 */
package com.rennonex.android.renderer;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.rennonex.core.random.ScreenPoint;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.TouchEvent;
import com.rennonex.ui.widget.PointMapper;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Inject touch events coming from the system into our event handling. The point mapper
 * translates the system view coordinates to our internal coordinates.
 * 
 */
public class TouchDispatcher
{
	private EventManager listener;

	private PointMapper mapper;

	private int pointerId;
	/**
	 * Set by onTouchEvent before each dispatchEvent call; dispatchEvent reads it instead of taking
	 * a parameter, so the two must run in that order under the lock.
	 */
	private int actionIndex;
	private final Object lock;
	private TimedTaskQueue inputState;

	public TouchDispatcher(EventManager listener, PointMapper mapper, Object lock, TimedTaskQueue inputState) {
		this.lock = lock;
		this.listener = listener;
		this.mapper = mapper;
		this.inputState = inputState;
	}

	private void dispatchEvent(MotionEvent motionEvent, int action) {
		updatePointerId(motionEvent);
		
		float x = MotionEventCompat.getX(motionEvent, actionIndex);
		float y = MotionEventCompat.getY(motionEvent, actionIndex);

		ScreenPoint screenPoint = mapper.mapPoint(x, y);

		// Mapped coordinates are truncated to int.
		listener.dispatch(new TouchEvent(action, (int) screenPoint.x, (int) screenPoint.y, pointerId, inputState.currentTime()));
	}
	

	private void updatePointerId(MotionEvent motionEvent){
		pointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex);
	}
	
	public void onTouchEvent(final MotionEvent motionEvent)
	{
		synchronized (lock)
		{
			// switch touch actions
			int action = MotionEventCompat.getActionMasked(motionEvent);
			// get pointer index and number of pointers
			actionIndex = MotionEventCompat.getActionIndex(motionEvent);
			int count = MotionEventCompat.getPointerCount(motionEvent);

			// Down and pointer-down send one event for the pointer that changed. Up, move and
			// cancel loop over every pointer in the event, while pointer-up reports only the
			// lifted pointer. Other actions are ignored.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{				
				dispatchEvent(motionEvent, TouchEvent.TOUCH_TYPE_1);
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				for (int i = 0; i < count; ++i)
				{
					actionIndex = i;
					dispatchEvent(motionEvent, TouchEvent.TOUCH_TYPE_2);
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
			{
				dispatchEvent(motionEvent, TouchEvent.TOUCH_TYPE_2);
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				for (int i = 0; i < count; ++i)
				{
					actionIndex = i;
					dispatchEvent(motionEvent, TouchEvent.TOUCH_TYPE_3);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			{
				for (int i = 0; i < count; ++i)
				{
					actionIndex = i;
					dispatchEvent(motionEvent, TouchEvent.TOUCH_TYPE_4);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	
}
