package com.rennonex.slot.client.powerstars.state;

/**
 * Reel stop listener that ends its owning win animations state by calling finish.
 */
class WinAnimationsCallback implements Runnable
{
  private final WinAnimationsState owner;

  public WinAnimationsCallback(WinAnimationsState owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    owner.finish();
  }
}
