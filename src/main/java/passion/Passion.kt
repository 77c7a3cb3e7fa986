/*
 * The passions a profile can list: each one's name as the backend and the profile hold it (lower
 * case), its icon and its title.
 */
package passion

import com.mirerio.profile.R

enum class Passion(val label: String, val iconRes: Int, val titleRes: Int) {
    PassionAnimalWelfare("animal_welfare", R.drawable.ic_animal_welfare, R.string.animal_welfare),
    PassionClimate("climate", R.drawable.ic_climate_icon, R.string.climate),
    PassionEducation("education", R.drawable.ic_education, R.string.education),
    PassionEquality("equality", R.drawable.ic_equality, R.string.equality),
    PassionHealth("health", R.drawable.ic_passion_health_icon, R.string.health),
    PassionPeace("peace", R.drawable.ic_peace, R.string.peace),
    PassionPoverty("poverty", R.drawable.ic_poverty, R.string.poverty),
    PassionWater("water", R.drawable.ic_water, R.string.water),
}
