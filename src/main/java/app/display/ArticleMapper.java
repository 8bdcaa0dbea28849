/*
 * Converts one server element into a domain Article, or returns null when its type is unsupported
 * or it has no id. Authors, keywords, access conditions, hierarchies, addons and content are each
 * mapped on their own. Missing strings become "" and missing lists become one shared empty list,
 * and all the results go positionally into the Article constructor. HierarchyMapper.toHierarchy
 * supplies both the list of visible hierarchies and the main hierarchy. The caller's index and its
 * set of ids already handed out together decide the article id.
 */
package app.display;

import com.quarilor.android.data.entities.models.AddonServer;
import com.quarilor.android.data.entities.models.AuthorServer;
import com.quarilor.android.data.entities.models.ElementServer;
import com.quarilor.android.data.entities.models.ExtraServer;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.KeywordServer;
import com.quarilor.android.data.entities.models.MainHierarchiesServer;
import com.quarilor.android.data.entities.models.MetaServer;
import com.quarilor.android.data.entities.models.Metadata;
import com.quarilor.android.data.entities.models.ModulesServer;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.ArticleMetadata;
import com.quarilor.android.domain.models.ArticleProfile;
import com.quarilor.android.domain.models.ArticleType;
import com.quarilor.android.domain.models.Authors;
import com.quarilor.android.domain.models.EmbeddedHtml;
import com.quarilor.android.domain.models.Gallery;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.Image;
import com.quarilor.android.domain.models.Keyword;

import data.parcel.AddonKind;
import data.parcel.AdsTargeting;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArticleMapper {
   /**
    * usedIds is only read and never added to, so an id returned here is not seen by a later call
    * unless the caller adds it.
    */
   public static Article toArticle(ElementServer element, int index, ArrayList usedIds) {
      ArticleType.Companion typeCompanion = ArticleType.Companion;
      String typeString = element.type;
      ArticleType type = typeCompanion.getArticleTypeByString(typeString);
      boolean supported;
      // A type counts as supported only when its ArticleTypeMapping entry is 1 to 5. A type left
      // out of that table maps to 0 and takes the default branch, so the element is dropped.
      switch (ArticleTypeMapping.$EnumSwitchMapping$0[type.ordinal()]) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            supported = true;
            break;
         default:
            supported = false;
            break;
      }

      Integer elementId = element.id;
      // This is checked before any other mapping, so a rejected element costs no further work.
      if (!supported || elementId == null) {
         return null;
      }

      ArticleType articleType = typeCompanion.getArticleTypeByString(typeString);
      ArticleProfile profile = ArticleProfile.Companion.getByJsonKey(element.profile, articleType);
      // This one immutable empty list is the fallback for every missing list field below.
      List emptyList = kotlin.collections.EmptyList.INSTANCE;
      ModulesServer modules = element.modules;

      List authorsData;
      List authors;
      if (modules != null && (authorsData = modules.authors) != null) {
         // collectionSizeOrDefault presizes the list to the source size, or to 10 when the source
         // is not a Collection.
         ArrayList mappedAuthors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authorsData, 10));
         for (AuthorServer author : (Iterable<AuthorServer>) authorsData) {
            String slug = author.getSlug();
            if (slug == null) {
               slug = "";
            }
            String firstName = author.getFirstName();
            if (firstName == null) {
               firstName = "";
            }
            String lastName = author.getLastName();
            if (lastName == null) {
               lastName = "";
            }
            String role = author.getRole();
            if (role == null) {
               role = "";
            }
            ExtraServer extra = author.getExtra();
            // The author image is passed through as is and may be null; the other author fields
            // never are. The extra image wins over the author's own.
            String image = extra != null && extra.image != null ? extra.image : author.getImage();
            mappedAuthors.add(new Authors(slug, firstName, lastName, role, image));
         }
         authors = mappedAuthors;
      } else {
         authors = emptyList;
      }

      List keywordsData;
      List keywords;
      if (modules != null && (keywordsData = modules.keywords) != null) {
         ArrayList mappedKeywords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keywordsData, 10));
         for (KeywordServer keyword : (Iterable<KeywordServer>) keywordsData) {
            String slug = keyword.getSlug();
            if (slug == null) {
               slug = "";
            }
            String label = keyword.getLabel();
            if (label == null) {
               label = "";
            }
            String family = keyword.getFamily();
            if (family == null) {
               family = "";
            }
            List variants = keyword.getVariants();
            // A null variant list becomes an empty array, so Keyword always receives an array.
            String[] variantArray = variants != null ? (String[]) variants.toArray(new String[0]) : new String[0];
            mappedKeywords.add(new Keyword(slug, label, family, variantArray));
         }
         keywords = mappedKeywords;
      } else {
         keywords = emptyList;
      }

      Metadata metadata = element.metadata;
      List conditionsData;
      List accessConditions;
      if (metadata != null && (conditionsData = metadata.getAccessConditions()) != null) {
         // toList copies the conditions into a new list, so later changes to the server list do
         // not reach the Article.
         accessConditions = kotlin.collections.CollectionsKt.toList(conditionsData);
      } else {
         accessConditions = emptyList;
      }

      // Falls back to a random id when "index+id" was already handed out
      String randomId = UUID.randomUUID().toString();
      // For index 3 and id 42 the candidate is "3+42". If usedIds already holds "3+42", the random
      // UUID is used instead. A UUID is generated on every call, whether it is used or not.
      String candidateId = index + "+" + elementId.intValue();
      Object usedMatch = null;
      for (Object usedId : usedIds) {
         if (Intrinsics.areEqual((String) usedId, candidateId)) {
            usedMatch = usedId;
            break;
         }
      }
      String id = (String) usedMatch != null ? randomId : candidateId;

      List hierarchyData = element.hierarchies;
      ArrayList mappedHierarchies;
      // Hierarchies with a null meta or a hidden meta are dropped first, even though toHierarchy
      // itself accepts a null meta. Any that toHierarchy then rejects are dropped too. A null
      // server list gives the shared empty list, and a fully filtered list gives an empty
      // ArrayList.
      if (hierarchyData != null) {
         ArrayList visibleHierarchies = new ArrayList<>();
         for (Object item : hierarchyData) {
            MetaServer meta = ((HierarchyServer) item).meta;
            if (meta != null && !meta.isHidden()) {
               visibleHierarchies.add(item);
            }
         }
         mappedHierarchies = new ArrayList<>();
         for (HierarchyServer server : (ArrayList<HierarchyServer>) visibleHierarchies) {
            Hierarchy hierarchy = HierarchyMapper.toHierarchy(server);
            if (hierarchy != null) {
               mappedHierarchies.add(hierarchy);
            }
         }
      } else {
         mappedHierarchies = null;
      }
      List hierarchies = mappedHierarchies == null ? emptyList : mappedHierarchies;

      // elementId was checked non-null above, so mid is the element id.
      int mid = elementId != null ? elementId.intValue() : -1;

      List addonsData = element.addons;
      List body = emptyList;
      List images;
      // A null addon list gives an empty images list; otherwise each addon yields at most one
      // metadata item.
      if (addonsData != null) {
         ArrayList metadataItems = new ArrayList<>();
         for (AddonServer addon : (Iterable<AddonServer>) addonsData) {
            AddonKind kind = null;
            // The addon's type string is matched against each AddonKind key in declaration order.
            // An unmatched or null type becomes UNKNOWN.
            for (AddonKind candidate : AddonKind.values()) {
               if (Intrinsics.areEqual(candidate.key, addon.getType())) {
                  kind = candidate;
                  break;
               }
            }
            if (kind == null) {
               kind = AddonKind.UNKNOWN;
            }
            int ordinal = kind.ordinal();
            Metadata addonMetadata = addon.getMetadata();
            List labels = addonMetadata != null ? addonMetadata.labelTypes() : emptyList;
            ArticleMetadata articleMetadata;
            // The branches key on the ordinal, so they depend on AddonKind's declaration order.
            // Ordinal 0 builds an Image only when the path is set, 1 builds a Gallery, 2 builds an
            // EmbeddedHtml, 3 yields nothing, and any higher ordinal throws. Adding or reordering
            // constants changes which branch runs.
            if (ordinal != 0) {
               if (ordinal == 1) {
                  List items = addon.getImages();
                  if (items == null) {
                     items = emptyList;
                  }
                  articleMetadata = new Gallery(items, labels);
               } else if (ordinal == 2) {
                  String image = addon.getIdImg();
                  if (image == null) {
                     image = "";
                  }
                  String html = addon.getText();
                  if (html == null) {
                     html = "";
                  }
                  articleMetadata = new EmbeddedHtml(image, html, labels);
               } else {
                  if (ordinal != 3) {
                     throw new NoWhenBranchMatchedException();
                  }
                  articleMetadata = null;
               }
            } else {
               String path = addon.getPath();
               if (path != null) {
                  articleMetadata = new Image(path, null, addon.getLegend(), addon.getCredits(), labels);
               } else {
                  articleMetadata = null;
               }
            }
            if (articleMetadata != null) {
               metadataItems.add(articleMetadata);
            }
         }
         // The items are copied into a read-only list, and addons that produced nothing leave no
         // gap.
         images = kotlin.collections.CollectionsKt.toList(metadataItems);
      } else {
         images = emptyList;
      }

      String title = element.title;
      if (title == null) {
         title = "";
      }
      String chapo = element.getLead();
      if (chapo == null) {
         chapo = "";
      }
      String href = element.url;
      if (href == null) {
         href = "";
      }
      String publishedDate = element.getFirstPublicationDate();
      // publishedDate falls back to the creation date and then to "". updatedDate below does the
      // same with the last publication date.
      if (publishedDate == null) {
         publishedDate = element.getCreationDate();
         if (publishedDate == null) {
            publishedDate = "";
         }
      }
      String updatedDate = element.getUpdateDate();
      if (updatedDate == null) {
         updatedDate = element.getLastPublicationDate();
         if (updatedDate == null) {
            updatedDate = "";
         }
      }
      Integer freeData = element.getAccessMode();
      // A missing access mode counts as 0.
      int free = freeData != null ? freeData.intValue() : 0;

      Hierarchy mainHierarchy;
      // Takes the first hierarchy whose path equals the main path, searching hidden ones too,
      // unlike the list built above. When mainHierarchies is null the comparison is against null,
      // so only a hierarchy with a null path can match, and toHierarchy returns null for it.
      if (hierarchyData != null) {
         HierarchyServer mainServer = null;
         for (Object item : hierarchyData) {
            MainHierarchiesServer main = element.mainHierarchies;
            if (Intrinsics.areEqual(((HierarchyServer) item).path, main != null ? main.getWww0f() : null)) {
               mainServer = (HierarchyServer) item;
               break;
            }
         }
         mainHierarchy = mainServer != null ? HierarchyMapper.toHierarchy(mainServer) : null;
      } else {
         mainHierarchy = null;
      }

      List bodyData = element.getContent();
      if (bodyData != null) {
         body = CollectionsKt.toMutableList(bodyData);
      }
      // A limit of -1 means no truncation, so the "..." marker never appears. With no content,
      // joining the empty list gives "".
      String bodyText = CollectionsKt.joinToString(body, "\n", "", "", -1, "...", null);
      ArrayList bodyCopy = bodyData != null ? (ArrayList) CollectionsKt.toMutableList(bodyData) : null;
      String joinedBody = bodyCopy != null ? CollectionsKt.joinToString(bodyCopy, "\n", "", "", -1, "...", null) : null;
      if (joinedBody == null) {
         joinedBody = "";
      }
      // text ends up equal to bodyText: both join the same content with newlines, and both are ""
      // when the content is null.
      String text = joinedBody.length() > 0 ? joinedBody : "";

      AdsTargeting targeting = metadata != null ? metadata.getAdsTargeting() : null;
      AdsTargeting secondaryTargeting = metadata != null ? metadata.getAnalyticsTargeting() : null;
      String subtitle = element.getByline();
      if (subtitle == null) {
         subtitle = "";
      }

      // Every argument is positional and many are Strings, so swapping two of the same type still
      // compiles. This order must stay in step with the Article constructor.
      return new Article(id, mid, articleType, images, title, chapo, href, publishedDate, updatedDate, authors, keywords, free, mainHierarchy, hierarchies, bodyText, text, profile, targeting, secondaryTargeting, accessConditions, subtitle);
   }
}
