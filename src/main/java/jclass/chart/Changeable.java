/*
 * Contract for reading and setting a changed flag, including a two-argument setter.
 */
package jclass.chart;

interface Changeable {
  boolean getChanged();
  boolean isChanged();
  void setChanged(boolean c);
  void setChanged(boolean c, boolean defer);
}
