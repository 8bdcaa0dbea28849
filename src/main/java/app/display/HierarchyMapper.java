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
    * Returns null unless layouts, template, variant, path, title, url, depth and order are all
    * present. Every other field has a default or may stay null.
    */
   public static Hierarchy toHierarchy(HierarchyServer hierarchy) {
      HierarchyAnalyticsTargeting analyticsTargeting = null;
      LayoutsServer layouts = hierarchy.layouts;
      if (layouts != null) {
         String templateName = layouts.zonesEltMobile;
         if (templateName != null) {
            String variant = layouts.zonesHierMobile;
            if (variant == null) {
               return null;
            }
            LayoutTemplate template = new LayoutTemplate(templateName, variant);

            MetaServer meta = hierarchy.meta;
            HierarchyAdsServer adsData;
            Ads ads;
            // Ads exist only when meta.ads is present. Each of the three tiers maps independently,
            // so any one of them can be null inside a non-null Ads.
            if (meta != null && (adsData = meta.ads) != null) {
               HierarchyAdsConfigServer primary = adsData.primary;
               AdsConfig primaryConfig = primary != null ? AdsConfigMapper.toAdsConfig(primary) : null;
               HierarchyAdsConfigServer secondary = adsData.secondary;
               AdsConfig secondaryConfig = secondary != null ? AdsConfigMapper.toAdsConfig(secondary) : null;
               HierarchyAdsConfigServer tertiary = adsData.tertiary;
               AdsConfig tertiaryConfig = tertiary != null ? AdsConfigMapper.toAdsConfig(tertiary) : null;
               ads = new Ads(primaryConfig, secondaryConfig, tertiaryConfig);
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
            // Every hierarchy gets the HIERARCHY menu type key, whatever its own data says.
            String jsonKey = MenuItem.Type.HIERARCHY.getJsonKey();
            String url = hierarchy.url;
            if (url == null) {
               return null;
            }
            Integer depthData = hierarchy.depth;
            if (depthData != null) {
               int depth = depthData;
               Integer orderData = hierarchy.order;
               if (orderData != null) {
                  int order = orderData;
                  Boolean highlightedData = hierarchy.highlighted;
                  // Missing highlighted and external flags count as false.
                  boolean highlighted = highlightedData != null ? highlightedData.booleanValue() : false;
                  String icon = hierarchy.icon;
                  Boolean externalData = hierarchy.external;
                  boolean external = externalData != null ? externalData.booleanValue() : false;
                  String parent = hierarchy.parent;
                  String updatedAt = hierarchy.updatedAt;
                  List children = hierarchy.children;
                  if (children == null) {
                     children = kotlin.collections.EmptyList.INSTANCE;
                  }
                  HierarchyAdsTargeting adsTargeting = meta != null ? meta.adsTargeting : null;
                  if (meta != null) {
                     analyticsTargeting = meta.analyticsTargeting;
                  }
                  String metaTitle;
                  // A missing meta title or description becomes "". A missing meta makes hidden
                  // false.
                  if (meta == null || (metaTitle = meta.title) == null) {
                     metaTitle = "";
                  }
                  String metaDescription;
                  if (meta == null || (metaDescription = meta.description) == null) {
                     metaDescription = "";
                  }
                  boolean hidden = meta != null ? meta.hidden : false;
                  return new Hierarchy(path, title, jsonKey, url, depth, order, highlighted, icon, template, external, parent, updatedAt, children, ads, adsTargeting, analyticsTargeting, metaTitle, metaDescription, hidden);
               }
            }
         }
      }

      return null;
   }
}
