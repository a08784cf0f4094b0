package fxyy.fjnuit.Activity;

/**
 * Declares no fields or methods; only the type name exists.
 */
public class qiandaomain {

}
