package screen

import com.dalletec.domain.model.SizeF

// The size of the last laid-out activity content, registered in Koin by AppActivity.
class ScreenSizeHolder(val screenSize: SizeF?)
