/*
 * Deletes a stock accuracy after unlinking each of its pre-accuracies and saving them one by one,
 * so the pre-accuracies remain after the delete.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.ArrayList;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Stock accuracies.
 */
public class ServiceAcuracidadeEstoque extends Service {

    /**
     * Deletes the accuracy "vo" with its items; its pre-accuracies are kept, free to go into
     * another accuracy.
     */
    public void excluirAcuracidadeEstoque(CoreRequestContext request) throws ExceptionService {
        ApuracidadeEstoque vo = (ApuracidadeEstoque) request.getAttribute("vo");
        if (vo.getPreAcuracidadeEstoque() != null) {
            // Loops over a copy of the collection, because the collection itself is cleared right
            // after the loop.
            for (PreAcuracidadeEst p : new ArrayList<>(vo.getPreAcuracidadeEstoque())) {
                p.setApuracidadeEstoque(null);
                simpleSave(new CoreBaseDAO(PreAcuracidadeEst.class), p);
            }
            // Emptied before the delete so the deleted accuracy no longer refers to the
            // pre-accuracies just unlinked.
            vo.getPreAcuracidadeEstoque().clear();
        }
        simpleDelete(new CoreBaseDAO(ApuracidadeEstoque.class), vo);
    }
}
