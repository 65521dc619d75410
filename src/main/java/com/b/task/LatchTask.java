package com.b.task;

import java.util.concurrent.CountDownLatch;

final class LatchTask extends BaseTask 
{
    final Engine engine;
    
    LatchTask(Engine engine, Engine owner, CountDownLatch latch) {
        super(owner, latch);
        this.engine = engine;
    }

    @Override
    public final void run() 
    {
    	if(!owner.cancelled)
    	{
	        try {
	            String tag = Engine.TAG;
	            Engine.access$2300(owner, engine.data, owner.mode);
	            tag = Engine.TAG;
	            (new StringBuilder("status = ")).append(owner.status().toString());
	            
	        } catch(InterruptedException e) {
	        	String tag = Engine.TAG;
	        }
    	}

        if(null != latch) {
            latch.countDown();
        }
    }
}
