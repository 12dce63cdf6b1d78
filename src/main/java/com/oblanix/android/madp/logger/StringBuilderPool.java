package com.oblanix.android.madp.logger;

/**
 * Fixed stack of up to 100 reusable builders.
 */
public final class StringBuilderPool {
  private int poolIndex = -1;
  
  private StringBuilder[] pool = new StringBuilder[100];
  
  private final int maxIndex;
  
  /**
   * StringBuilder objects whose capacity grows beyond this are trimmed when
   * they are returned to the pool.
   */
  private static final int MAX_OBJECT_SIZE = 5000;
  
  public StringBuilderPool() {
    maxIndex = 100 -1;
    
   }
  
  /**
   * Hands out a new builder when the pool is empty.
   */
  public final synchronized StringBuilder obtain() {
    if (poolIndex == -1) {
      return new StringBuilder();
    }
    return pool[poolIndex--];
  }
  
  public final synchronized void recycle(StringBuilder obj) {
    if (obj == null) {
      return;
    }
    obj.setLength(0); // delete the old string
    // When the pool is full, the builder is not kept.
    if (poolIndex < maxIndex) {
      pool[++poolIndex] = obj;
      
      // Check to keep reasonable usage
      if (obj.capacity() > MAX_OBJECT_SIZE) {
        // Capacity is shrunk only after setLength(0), so the builder is empty at that point.
        obj.trimToSize(); // shrink the capacity of the emptied builder
      }
    }
  }
}
