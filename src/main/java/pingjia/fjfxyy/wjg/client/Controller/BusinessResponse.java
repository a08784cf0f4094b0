/*
 * Callback that receives a response's URL, its parsed BaseModel and an integer id.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import pingjia.fjfxyy.wjg.client.model.BaseModel;

public interface BusinessResponse {
	public void OnMessageResponse(String url, BaseModel model, int id);
}
