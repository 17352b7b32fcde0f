/*
 * Collects the stored directions not marked deleted that have a counterpart in
 * directionStorage.kdsDirections, linked by the KDS direction uid being equal to the direction's
 * kdsDirectionLinkId. For each match it records a display name, preferring the KDS direction's
 * name and falling back to the direction's own. The matches, the names keyed by the direction's
 * unique id, and lineStorage's active direction ids are returned together in one
 * DirectionFilterResult.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.db.DirectionDao;
import app.functional.FluentCollections;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.domain.model.Direction;
import com.eldevex.kds.domain.model.DirectionEntityInfo;
import com.eldevex.kds.domain.model.KDSDirection;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class DirectionFilterUseCase extends UseCase {
   public final DirectionStorage directionStorage;
   public final DirectionStorage lineStorage;
   public final DirectionDao directionRepository;

   public DirectionFilterUseCase(
      PipelineContext useCaseInfo, DirectionStorage directionStorage, DirectionStorage lineStorage, DirectionDao directionRepository
   ) {
      super(useCaseInfo);
      this.directionStorage = directionStorage;
      this.lineStorage = lineStorage;
      this.directionRepository = directionRepository;
   }

   public static boolean matchesDirection(Direction direction, KDSDirection kdsDirection) {
      return matchesLinkId(direction, kdsDirection);
   }

   private static boolean matchesLinkId(Direction direction, KDSDirection kdsDirection) {
      // equals is called on the KDS uid, so a null uid throws NullPointerException, while a null
      // link id simply does not match.
      return kdsDirection.getDirectionUid().equals(direction.getKdsDirectionLinkId());
   }

   @Override
   public final Object execute(Object param) {
      LinkedList<KDSDirection> kdsDirections = this.directionStorage.kdsDirections;
      LinkedList matchedDirections = new LinkedList();
      HashMap directionNames = new HashMap();
      QueryBuilder<Direction> builder = this.directionRepository.getBox().query();
      builder.equal(DirectionEntityInfo.deleted, false);

      for (Direction direction : builder.build().find()) {
         // firstOrNull takes the first KDS entry whose uid matches, so when several share a uid
         // the earliest one supplies the name; directions with no match are left out of both the
         // list and the map.
         KDSDirection kdsDirection = (KDSDirection)FluentCollections.on(kdsDirections)
            .firstOrNull(kds -> matchesDirection(direction, kds));
         if (kdsDirection != null) {
            matchedDirections.add(direction);
            String kdsName = kdsDirection.getName();
            String name = kdsName;
            if (kdsName == null) {
               name = direction.getName();
            }

            // Two directions with the same unique id would leave only the later name in the map.
            directionNames.put(direction.getUniqueId(), name);
         }
      }

      return new DirectionFilterUseCase.DirectionFilterResult(
         matchedDirections, directionNames, this.lineStorage.getActiveDirectionIds()
      );
   }

   public static final class DirectionFilterResult {
      public final LinkedList directions;
      public final HashMap directionNames;
      /**
       * Filled from lineStorage.getActiveDirectionIds() on each run.
       */
      public final ArrayList lines;

      public DirectionFilterResult(LinkedList directions, HashMap directionNames, ArrayList lines) {
         this.directions = directions;
         this.directionNames = directionNames;
         this.lines = lines;
      }
   }
}
