/*
 * Builds its dialog view by hand: it inflates activity_myinfo, wraps the root and five of its
 * children in PasswordFieldsBinding, and then fills that binding. Three attribute rows get the
 * descriptions of three MyInfoAttribute values, and the two buttons run MyInfoConfirmAction and
 * MyInfoCancelAction. The binding has to exist before setContentView and before any of the casts
 * that read it.
 */
package sg.lanteto.alias.features.myinfo

import android.os.Bundle
import android.widget.LinearLayout
import app.AliasApplication
import app.binding.PasswordFieldsBinding
import app.ui.handlers.BaseDialogActivity
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.MyInfoAttribute
import sg.lanteto.alias.widgets.MyInfoAttributeItem

/**
 * Asks to retrieve the MyInfo attributes it lists: confirm returns RESULT_OK, cancel
 * RESULT_CANCELED.
 */
class MyInfoActivity : BaseDialogActivity() {

    private lateinit var mBinding: PasswordFieldsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // activity's own onCreate runs.
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_myinfo, null) as LinearLayout
        // The order of the ids here decides what each name means: fieldOne to fieldThree are the
        // attribute rows and are cast to MyInfoAttributeItem, buttonOne is confirm and buttonTwo
        // is cancel.
        mBinding = PasswordFieldsBinding(
            root,
            root.findViewById(R.id.myinfo_attribute_one),
            root.findViewById(R.id.myinfo_attribute_two),
            root.findViewById(R.id.myinfo_attribute_three),
            root.findViewById(R.id.myinfo_confirm_button),
            root.findViewById(R.id.myinfo_cancel_button),
        )
        setContentView(mBinding.root)
        (mBinding.fieldOne as MyInfoAttributeItem).setDescription(MyInfoAttribute.REGISTERED_ADDRESS.representation)
        (mBinding.fieldTwo as MyInfoAttributeItem).setDescription(MyInfoAttribute.RESIDENTIAL_STATUS.representation)
        (mBinding.fieldThree as MyInfoAttributeItem).setDescription(MyInfoAttribute.DISCOUNT_SCHEME_ELIGIBILITY.representation)
        // Each action is built once and holds this activity; every tap invokes the same instance.
        val confirm = MyInfoConfirmAction(this)
        val cancel = MyInfoCancelAction(this)
        mBinding.buttonOne.setOnClickListener { confirm() }
        mBinding.buttonTwo.setOnClickListener { cancel() }
    }
}
