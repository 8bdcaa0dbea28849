/*
 * Maps a server hierarchy to a domain Hierarchy and returns null as soon as a required field is
 * missing. The mobile layout pair becomes a LayoutTemplate, and each of the meta's three ads
 * sections passes through AdsConfigMapper. Optional flags, lists and colours get defaults. The
 * type is fixed to the HIERARCHY menu item key.
 */
package app.display;

import com.quarilor.android.data.entities.models.HierarchyAdsConfigServer;
import com.quarilor.android.data.entities.models.HierarchyAdsServer;
import com.quarilor.android.data.entities.models.HierarchyAdsTargeting;
import com.quarilor.android.data.entities.models.HierarchyAnalyticsTargeting;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.LayoutsServer;
import com.quarilor.android.data.entities.models.MetaServer;
import com.quarilor.android.domain.models.Ads;
import com.quarilor.android.domain.models.AdsConfig;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.LayoutTemplate;
import com.quarilor.android.domain.models.MenuItem;

import java.util.List;


import app.ads.AdsConfigMapper;

public abstract class HierarchyMapper {
   /**
    * Returns null unless layouts, template, variant, path, title, uri, level and order are all
    * present. Every other field has a default or may stay null.
    */
   public static Hierarchy toHierarchy(HierarchyServer hierarchy) {
      LayoutsServer layouts = hierarchy.layouts;
      if (layouts == null) {
         return null;
      }
      // zonesEltMobile supplies the template name and zonesHierMobile the variant, and both must
      // be present.
      String templateName = layouts.zonesEltMobile;
      if (templateName == null) {
         return null;
      }
      String variant = layouts.zonesHierMobile;
      if (variant == null) {
         return null;
      }
      LayoutTemplate template = new LayoutTemplate(templateName, variant);

      MetaServer meta = hierarchy.meta;
      HierarchyAdsServer adsData;
      Ads ads;
      // This runs before the path, title, uri, level and order checks, so AdsConfigMapper is
      // called even for hierarchies that are later rejected. A null meta or a null ads section
      // gives null Ads, and each of the three configs is null when its own section is missing.
      if (meta != null && (adsData = meta.ads) != null) {
         HierarchyAdsConfigServer common = adsData.getCommon();
         AdsConfig commonConfig = common != null ? AdsConfigMapper.toAdsConfig(common) : null;
         HierarchyAdsConfigServer element = adsData.getElement();
         AdsConfig elementConfig = element != null ? AdsConfigMapper.toAdsConfig(element) : null;
         HierarchyAdsConfigServer hierarchyAds = adsData.getHierarchy();
         AdsConfig hierarchyConfig = hierarchyAds != null ? AdsConfigMapper.toAdsConfig(hierarchyAds) : null;
         ads = new Ads(commonConfig, elementConfig, hierarchyConfig);
      } else {
         ads = null;
      }

      String path = hierarchy.path;
      if (path == null) {
         return null;
      }
      String title = hierarchy.title;
      if (title == null) {
         return null;
      }
      // Every mapped hierarchy gets this same type, whatever the server sends.
      String type = MenuItem.Type.HIERARCHY.getJsonKey();
      String uri = hierarchy.getUri();
      if (uri == null) {
         return null;
      }
      Integer levelData = hierarchy.getLevel();
      if (levelData == null) {
         return null;
      }
      Integer orderData = hierarchy.order;
      if (orderData == null) {
         return null;
      }
      // A missing visibility flag counts as visible; missing rss counts as false.
      Boolean visibilityData = hierarchy.getVisibility();
      boolean visibility = visibilityData == null || visibilityData.booleanValue();
      Boolean rssData = hierarchy.getRss();
      boolean rss = rssData != null && rssData.booleanValue();
      List<String> redirections = hierarchy.getRedirections();
      // A null redirection list becomes an empty list, so Hierarchy never receives null for it.
      if (redirections == null) {
         redirections = kotlin.collections.CollectionsKt.emptyList();
      }
      HierarchyAdsTargeting adsTargeting = meta != null ? meta.adsTargeting : null;
      HierarchyAnalyticsTargeting analyticsTargeting = meta != null ? meta.analyticsTargeting : null;
      // Missing colours become "". A missing meta makes hidden false.
      String color;
      if (meta == null || (color = meta.getColor()) == null) {
         color = "";
      }
      String headerTextColor;
      if (meta == null || (headerTextColor = meta.getHeaderTextColor()) == null) {
         headerTextColor = "";
      }
      boolean hidden = meta != null && meta.isHidden();
      // The arguments are positional. The request, createdAt and updatedAt are passed through even
      // when null.
      return new Hierarchy(path, title, type, uri, levelData, orderData, visibility, hierarchy.getRequest(), template, rss,
            hierarchy.getCreatedAt(), hierarchy.updatedAt, redirections, ads, adsTargeting, analyticsTargeting, color,
            headerTextColor, hidden);
   }
}
