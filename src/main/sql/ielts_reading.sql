-- The database shipped as src/main/assets/ielts_reading.sqlite. Rebuild it with:
--   rm -f src/main/assets/ielts_reading.sqlite && sqlite3 src/main/assets/ielts_reading.sqlite < src/main/sql/ielts_reading.sql
-- Multi-line columns hold one entry a line (see model.Utils.generateQuestion).
PRAGMA user_version = 24;

CREATE TABLE module_filters (rs_id INTEGER PRIMARY KEY, rs_name TEXT, rs_desc TEXT, rs_image TEXT);
CREATE TABLE question_filters (t_id INTEGER PRIMARY KEY, t_name TEXT, t_desc TEXT, t_image TEXT);
CREATE TABLE sections (ss_id INTEGER PRIMARY KEY, ss_section_id INTEGER, ss_module_id INTEGER, ss_text TEXT, ss_desc TEXT);
CREATE TABLE questions (q_id INTEGER PRIMARY KEY, q_type INTEGER, q_desc TEXT, q_questions TEXT, q_answers TEXT,
    q_options TEXT, q_details TEXT, q_count INTEGER);
CREATE TABLE section_questions (sq_id INTEGER PRIMARY KEY, sq_section_id INTEGER, sq_question_id INTEGER);
CREATE TABLE lessons (l_id INTEGER PRIMARY KEY, l_title TEXT, l_content TEXT, l_source TEXT, l_practice_id INTEGER);
CREATE TABLE samples (sa_id INTEGER PRIMARY KEY, sa_module INTEGER, sa_section INTEGER, sa_question TEXT,
    sa_answer TEXT, sa_text TEXT, sa_details TEXT);
CREATE TABLE done (d_id INTEGER PRIMARY KEY AUTOINCREMENT, d_item_id INTEGER, d_app_part INTEGER);
CREATE TABLE pin (p_id INTEGER PRIMARY KEY AUTOINCREMENT, p_item_id INTEGER, p_app_part INTEGER);

INSERT INTO module_filters VALUES
(1, 'Academic', 'Passages from books, journals and magazines', NULL),
(2, 'General Training', 'Texts from notices, workplaces and everyday life', NULL);

INSERT INTO question_filters VALUES
(1, 'Multiple Choice', 'Choose the best option', NULL),
(2, 'True / False / Not Given', 'Decide whether the passage agrees with a statement', NULL),
(3, 'Sentence Completion', 'Complete each sentence with words from the passage', NULL),
(4, 'Short-Answer Questions', 'Answer with words from the passage', NULL);

INSERT INTO sections VALUES
(1, 1, 1, 'Bees have long been thought of as country creatures, yet some of the busiest hives in Europe now sit on city rooftops. Urban gardens, parks and balconies offer a wide variety of flowers that bloom from early spring until late autumn, while many farms grow a single crop that flowers for only a few weeks. City bees therefore often produce more honey than their rural cousins.
The trend has its critics. Ecologists warn that honeybees compete with wild bees for the same flowers, and a rooftop covered in hives may leave little food for solitary species. Several cities now ask new beekeepers to register their hives, so that numbers can be kept in balance with the flowers available.', 'Reading Passage 1: Bees on the Rooftops'),
(2, 2, 1, 'Scientists once believed that the sleeping brain was simply resting. Research over the last fifty years has shown the opposite: during sleep the brain replays the events of the day and moves important memories from short-term to long-term storage.
In one experiment, students learned a list of word pairs in the evening. Half of them slept for eight hours, while the other half stayed awake through the night. The next afternoon, after both groups had recovered, the students who had slept remembered about forty per cent more pairs. Deep sleep, which comes mostly in the first half of the night, appears to matter most for facts, while dreaming sleep helps with skills such as playing an instrument.', 'Reading Passage 2: Why We Sleep on It'),
(3, 1, 2, 'Riverside Community Library: new opening hours
From 1 March the library will open from 9 am to 7 pm on weekdays and from 10 am to 4 pm on Saturdays. The library will be closed on Sundays and public holidays.
Members may borrow up to eight books at a time for three weeks. DVDs may be borrowed for one week and cost one pound each. Books can be renewed twice online, unless another member has reserved them.
The reading room on the first floor is for quiet study only. Group study rooms can be booked at the front desk free of charge.', 'Section 1: A Library Notice'),
(4, 2, 2, 'Your first week at Harbour Foods
On your first morning please report to reception at 8.30 am, where your supervisor will meet you. Bring your bank details and a form of photo identification, as these are needed before your first payment can be made.
All new staff attend a health and safety session on their second day. This session lasts about three hours and must be completed before you can work in the warehouse. Protective boots are provided by the company, but you should bring your own warm clothing for the cold store.
Staff are paid every two weeks. Overtime is paid at one and a half times the normal rate.', 'Section 2: Starting a New Job');

INSERT INTO questions VALUES
(1, 2, 'Bees on the Rooftops: Questions 1-3',
'City bees often make more honey than bees in the countryside.
Most farms grow crops that flower for the whole year.
Every city in Europe requires beekeepers to register their hives.',
'1
2
3',
'True|False|Not Given',
'Urban flowers bloom from spring until autumn, so city bees often produce more honey.
Many farms grow a single crop that flowers for only a few weeks.
Only several cities are mentioned, not every city in Europe.', 3),
(2, 3, 'Bees on the Rooftops: Questions 4-5',
'Ecologists say honeybees compete with ____ bees.
Cities ask beekeepers to register so that hive numbers stay in balance with the ____.',
'wild
flowers',
NULL,
'Honeybees compete with wild bees for the same flowers.
Numbers are kept in balance with the flowers available.', 2),
(3, 1, 'Why We Sleep on It: Questions 1-2',
'What does the brain do during sleep?
Which kind of sleep matters most for remembering facts?',
'2
1',
'It rests completely|It moves memories into long-term storage|It forgets the events of the day
Deep sleep|Dreaming sleep|Light sleep',
'The brain replays the day and moves important memories into long-term storage.
Deep sleep appears to matter most for facts.', 2),
(4, 4, 'Why We Sleep on It: Questions 3-4',
'How many hours did half of the students sleep?
What kind of skill does dreaming sleep help with?',
'eight
playing an instrument',
NULL,
'Half of them slept for eight hours.
Dreaming sleep helps with skills such as playing an instrument.', 2),
(5, 2, 'A Library Notice: Questions 1-3',
'The library opens later on Saturdays than on weekdays.
DVDs can be borrowed free of charge.
Group study rooms are on the first floor.',
'1
2
3',
'True|False|Not Given',
'It opens at 10 am on Saturdays and at 9 am on weekdays.
DVDs cost one pound each.
Only the reading room is said to be on the first floor.', 3),
(6, 4, 'A Library Notice: Questions 4-5',
'How many books may a member borrow at a time?
Where can group study rooms be booked?',
'eight
front desk',
NULL,
'Members may borrow up to eight books at a time.
Group study rooms can be booked at the front desk.', 2),
(7, 1, 'Starting a New Job: Questions 1-2',
'Where should new staff go on their first morning?
What does the company provide?',
'3
1',
'The warehouse|The cold store|Reception
Protective boots|Warm clothing|Photo identification',
'Please report to reception at 8.30 am.
Protective boots are provided by the company.', 2),
(8, 3, 'Starting a New Job: Questions 3-5',
'The health and safety session is held on the ____ day.
The session lasts about ____ hours.
Staff are paid every ____ weeks.',
'second
three
two',
NULL,
'All new staff attend the session on their second day.
The session lasts about three hours.
Staff are paid every two weeks.', 3);

INSERT INTO section_questions VALUES (1, 1, 1), (2, 1, 2), (3, 2, 3), (4, 2, 4), (5, 3, 5), (6, 3, 6), (7, 4, 7), (8, 4, 8);

INSERT INTO lessons VALUES
(1, 'Skimming and scanning', 'Skim first: read the title, the first sentence of each paragraph and the last paragraph to learn what the passage is about. Then scan: look quickly for the names, numbers and key words in each question, and read carefully only around them. Do not try to understand every word before you look at the questions.', 'Reading skills', 1),
(2, 'True, False or Not Given', 'True means the passage says the same thing, perhaps in other words. False means the passage says the opposite. Not Given means the passage does not say enough to decide. Never use your own knowledge of the topic: judge only by what the text says. Watch for words such as all, some, always and never, which often decide the answer.', 'Question types', 2),
(3, 'Completing sentences', 'Read the instructions for the word limit and keep to it. Guess what kind of word fits the gap: a number, a noun, an adjective. Find the part of the passage that matches the sentence and copy the words exactly as they are spelled there.', 'Question types', 3),
(4, 'Managing your time', 'You have sixty minutes for three passages and there is no extra time to copy your answers. Spend about twenty minutes on each passage, leave a hard question and come back to it, and never leave a gap: a guess may still be right.', 'Test day', 4);

INSERT INTO samples VALUES
(1, 2, 1, 'A notice says the swimming pool closes at 6 pm on Fridays. Is it open at 6.30 pm on a Friday?', 'No. The notice gives 6 pm as the closing time, so by 6.30 pm the pool is already closed.', 'The pool opens at seven in the morning. On Fridays, it closes at six in the evening. Children under eight must swim with an adult. Lockers take a one pound coin, which is returned.', 'new'),
(2, 2, 2, 'An advert asks for staff who can work weekends. Does a person who only works weekdays fit the advert?', 'No. Weekend work is asked for, so someone who works only on weekdays does not fit.', 'We are looking for friendly kitchen staff. You must be able to work weekends. Training is given on the job. Please send your details to the manager before the end of the month.', 'popular'),
(3, 2, 1, 'A timetable shows buses every twenty minutes after 9 am. How many buses leave between 9 am and 10 am?', 'Three: at nine, twenty past and twenty to ten, if the first one leaves at nine.', 'Buses leave the station every twenty minutes after nine. Before nine, they run every ten minutes. On Sundays, the first bus leaves at eight.', NULL),
(4, 1, 1, 'The writer says glaciers are retreating faster than forecast. Is the writer surprised?', 'Yes. Faster than forecast means the change was not expected, which shows surprise.', 'Glaciers in the Alps are retreating faster than scientists had forecast. Some have lost a third of their ice in twenty years. Lakes form where the ice once was, and villages below must plan for floods.', 'new'),
(5, 1, 2, 'The passage says printing made books cheaper. Does it say more people learned to read?', 'It does: cheaper books meant that reading spread beyond the rich, as the last sentence says.', 'Before printing, a single book could take a year to copy by hand. The press made books faster to produce, and much cheaper. As prices fell, reading spread beyond the rich.', NULL);
