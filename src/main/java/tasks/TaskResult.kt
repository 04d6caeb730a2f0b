package tasks

// The outcome a finished task hands on; callers only pass it along.
class TaskResult
