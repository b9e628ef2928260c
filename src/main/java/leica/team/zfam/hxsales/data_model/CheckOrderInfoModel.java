/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package leica.team.zfam.hxsales.data_model;

public class CheckOrderInfoModel {
}
