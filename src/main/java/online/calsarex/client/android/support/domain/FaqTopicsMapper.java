package online.calsarex.client.android.support.domain;

import java.util.ArrayList;

import java.util.Collection;

import online.calsarex.client.android.support.data.FaqTopicsResponseModel;
import online.calsarex.client.android.support.data.Question;
import online.calsarex.client.android.support.data.Topic;

public final class FaqTopicsMapper {
    /**
     * Copies the response tree into domain models and keeps topic and question order. An empty
     * topic list gives an empty domain list.
     */
    public static FaqTopicsDomainModel mapToDomain(FaqTopicsResponseModel model) {
        // A null model throws NullPointerException here, before any field is read.
        model.getClass();
        String mainDescription = model.getMainDescription();
        Iterable topics = (Iterable) model.getTopics();
        // Presized to the source size, or to 10 when the iterable is not a Collection.
        ArrayList topicList = new ArrayList(topics instanceof Collection ? ((Collection) topics).size() : 10);

        for (Topic topic : (Iterable<Topic>) topics) {
            String id = topic.getId();
            String title = topic.getTitle();
            Iterable questions = (Iterable) topic.getQuestions();
            ArrayList questionList = new ArrayList(questions instanceof Collection ? ((Collection) questions).size() : 10);

            for (Question question : (Iterable<Question>) questions) {
                // A null question element throws here, so no partially built topic is returned.
                question.getClass();
                QuestionDomainModel questionModel = new QuestionDomainModel(question.getId(),
                        question.getTitle(),
                        question.getType(),
                        question.getText(),
                        question.getLink());
                questionList.add(questionModel);
            }
            TopicDomainModel topicModel = new TopicDomainModel(
                    id,
                    title,
                    questionList
            );
            topicList.add(topicModel);
        }

        return new FaqTopicsDomainModel(mainDescription, topicList);
    }
}
